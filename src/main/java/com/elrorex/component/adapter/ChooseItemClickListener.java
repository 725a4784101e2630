/*
 * Handles taps on a row's left text. It reads the position stored under tag_first, selects that
 * position in the adapter, which refreshes the list, and then passes the position to the adapter's
 * ItemChooseListener if one is set.
 */
package com.elrorex.component.adapter;

import android.view.View;

import com.elrorex.kpm.R;

class ChooseItemClickListener implements View.OnClickListener {
	
	final ChooseItemAdapter adapter;

	ChooseItemClickListener(ChooseItemAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		this.adapter.selectedPosition = (Integer) v.getTag(R.id.tag_first);
		this.adapter.selectPosition(this.adapter.selectedPosition);
		if (adapter.itemChooseListener != null) {
			adapter.itemChooseListener.onItemChoose(v,this.adapter.selectedPosition);
		}
	}

}

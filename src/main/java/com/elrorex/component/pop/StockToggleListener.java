/*
 * Flips the selected flag of the first stock key and styles the tapped text view to match. A
 * selected view gets btn_wjmm8 with clr_full text, and a deselected one gets btn_wjmm9 with
 * setting_right text.
 */
package com.elrorex.component.pop;

import android.view.View;
import android.widget.TextView;

import com.elrorex.kpm.R;

class StockToggleListener implements View.OnClickListener {

	final FilterView owner;

	StockToggleListener(FilterView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// 有货
		if (owner.stockItems.get(0).isSelected()) {
			owner.stockItems.get(0).setSelected(false);
			v.setBackgroundResource(R.drawable.btn_wjmm9);
			((TextView)v).setTextColor(owner.getResources().getColor(R.color.setting_right));
		} else {
			owner.stockItems.get(0).setSelected(true);
			v.setBackgroundResource(R.drawable.btn_wjmm8);
			((TextView)v).setTextColor(owner.getResources().getColor(R.color.clr_full));
		}
	}

}

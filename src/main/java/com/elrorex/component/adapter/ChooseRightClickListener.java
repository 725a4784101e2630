/*
 * Forwards a tap on a row's right text to the same row's left text through performClick, so both
 * columns select the row in the same way.
 */
package com.elrorex.component.adapter;

import android.view.View;

class ChooseRightClickListener implements
		View.OnClickListener {

	final ChooseItemAdapter adapter;
	private final ChooseViewHolder holder;

	ChooseRightClickListener(
			ChooseItemAdapter adapter, ChooseViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.leftText.performClick();
	}

}

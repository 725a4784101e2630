/*
 * Forwards a click on one view to the given layout by calling performClick, so tapping either view
 * runs the layout's own click handling.
 */
package com.elrorex.component.pop;

import android.view.View;
import android.widget.LinearLayout;

class LayoutClickListener implements View.OnClickListener {

	private final LinearLayout layout;
	final OrderConfirmPopup owner;

	LayoutClickListener(OrderConfirmPopup owner, LinearLayout layout) {
		this.owner = owner;
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		layout.performClick();
	}

}

/*
 * Switches the order popup to payment method 1 and shows that choice by unchecking the first box
 * and checking the second.
 */
package com.elrorex.component.pop;

import android.view.View;
import android.widget.CheckBox;

class CheckBoxToggleListener implements View.OnClickListener {

	private final CheckBox secondBox;
	private final CheckBox firstBox;
	final OrderConfirmPopup owner;

	CheckBoxToggleListener(OrderConfirmPopup owner,
			final CheckBox firstBox, final CheckBox secondBox) {
		this.owner = owner;
		this.firstBox = firstBox;
		this.secondBox = secondBox;
	}

	@Override
	public void onClick(View v) {
		// A non-zero payMethod sends OrderTokenCallback to the order payment or trade request
		// instead of ORDER_PAY.
		owner.payMethod = 1;
		firstBox.setChecked(false);
		secondBox.setChecked(true);
	}

}

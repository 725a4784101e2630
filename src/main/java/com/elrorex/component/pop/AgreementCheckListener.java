/*
 * Keeps the submit button of OrderConfirmPopup in step with the agreement checkbox. Checking the
 * box enables the button with the red background; unchecking disables it and greys it out, so a
 * disabled button dispatches no clicks to submitOrder.
 */
package com.elrorex.component.pop;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.elrorex.kpm.R;

class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
	final OrderConfirmPopup popup;
	private final TextView tv_submit;

	AgreementCheckListener(OrderConfirmPopup popup, TextView tv_submit) {
		this.popup = popup;
		this.tv_submit = tv_submit;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			tv_submit.setEnabled(true);
			tv_submit.setBackgroundResource(R.drawable.btn_chinesered);
		} else {
			tv_submit.setEnabled(false);
			tv_submit.setBackgroundResource(R.drawable.corner_grayall);
		}
	}
}

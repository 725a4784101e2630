/*
 * Dialog button handler that closes the order popup. For a logged-in user, it then finishes the
 * order details and order confirm screens and opens the order list filtered to unpaid orders.
 */
package com.elrorex.component.pop;

import android.content.DialogInterface;
import android.os.Bundle;

import com.elrorex.component.activity.MyOrderActivity;
import com.elrorex.component.activity.OrderConfrimActivity;
import com.elrorex.component.activity.OrderDetailsActivity;
import com.elrorex.constant.OrderFilter;

class UnpaidOrderDialogListener implements DialogInterface.OnClickListener {

	final OrderConfirmPopup owner;

	UnpaidOrderDialogListener(OrderConfirmPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 跳转到待支付列表
		owner.dismissPopup();
		Bundle bundle = new Bundle();
		// When checkLogin returns false, only the popup is dismissed here.
		if (owner.activity.checkLogin()) {
			// The filter travels as the enum ordinal under ORDER_STATUS, so reordering OrderFilter
			// changes the value MyOrderActivity receives.
			bundle.putInt("ORDER_STATUS",
					OrderFilter.UNPAID.ordinal());
			owner.activity.finishActivity(OrderDetailsActivity.class);
			owner.activity.finishActivity(OrderConfrimActivity.class);
			owner.activity.openActivity(MyOrderActivity.class, bundle);
		}
	}

}

/*
 * Handles a tap on an order row's receipt-confirm button by copying the row's order id into the
 * fragment's shared selectedOrderId field and opening a confirmation dialog with result code 0.
 */
package com.elrorex.component.home;

import android.view.View;
import android.widget.TextView;

import com.elrorex.kpm.R;

class ConfirmReceiptClickListener implements View.OnClickListener {

    final OrderListFragment fragment;

    ConfirmReceiptClickListener(OrderListFragment orderlistfragment, TextView textview) {
        fragment = orderlistfragment;
        tv_order_id = textview;
    }

    public void onClick(View view) {
        // The id is stored before the dialog is shown, so it is already in the fragment when the
        // dialog appears.
        fragment.selectedOrderId = String.valueOf(tv_order_id.getText());
        fragment.host.showDialogForResult(fragment.getString(R.string.tip), fragment.getString(R.string.is_myorder_confrim), 0);
    }

    private final TextView tv_order_id;
}

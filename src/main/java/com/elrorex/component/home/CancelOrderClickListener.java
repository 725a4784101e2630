/*
 * Handles a tap on an order row's cancel button by copying the row's order id into the fragment's
 * shared selectedOrderId field and opening a confirmation dialog with result code 3.
 */
package com.elrorex.component.home;

import android.view.View;
import android.widget.TextView;

import com.elrorex.kpm.R;

class CancelOrderClickListener implements View.OnClickListener {

    final OrderListFragment fragment;

    CancelOrderClickListener(OrderListFragment orderlistfragment, TextView textview) {
        fragment = orderlistfragment;
        tv_order_id = textview;
    }

    public void onClick(View view) {
        // The id is read from the text view at tap time, so it reflects whatever that view shows
        // then.
        fragment.selectedOrderId = String.valueOf(tv_order_id.getText());
        fragment.host.showDialogForResult(fragment.getString(R.string.tip), fragment.getString(R.string.is_cancel_order), 3);
    }

    private final TextView tv_order_id;
}

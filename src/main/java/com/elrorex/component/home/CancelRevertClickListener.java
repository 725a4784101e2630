/*
 * Handles a tap on an order row's revert-cancel button by copying the row's order id into the
 * fragment's shared selectedOrderId field and opening a confirmation dialog with result code 2.
 */
package com.elrorex.component.home;

import android.view.View;
import android.widget.TextView;

import com.elrorex.kpm.R;

class CancelRevertClickListener implements View.OnClickListener {

    final OrderListFragment fragment;

    CancelRevertClickListener(OrderListFragment orderlistfragment, TextView textview) {
        fragment = orderlistfragment;
        tv_order_id = textview;
    }

    public void onClick(View view) {
        // A tap on another row's button overwrites this shared field before its own dialog opens.
        fragment.selectedOrderId = String.valueOf(tv_order_id.getText());
        fragment.host.showDialogForResult(fragment.getString(R.string.tip), fragment.getString(R.string.is_cancal_revert), 2);
    }

    private final TextView tv_order_id;
}

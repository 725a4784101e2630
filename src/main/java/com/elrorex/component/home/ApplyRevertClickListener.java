/*
 * Handles a tap on an order row's revert-apply button by copying the row's order id into the
 * fragment's shared selectedOrderId field and opening a confirmation dialog with result code 1.
 */
package com.elrorex.component.home;

import android.view.View;
import android.widget.TextView;

import com.elrorex.kpm.R;

class ApplyRevertClickListener implements View.OnClickListener {

    final OrderListFragment fragment;

    ApplyRevertClickListener(OrderListFragment orderlistfragment, TextView textview) {
        fragment = orderlistfragment;
        tv_order_id = textview;
    }

    public void onClick(View view) {
        fragment.selectedOrderId = String.valueOf(tv_order_id.getText());
        // Each order-action listener uses its own code: 0 confirm receipt, 1 apply revert, 2
        // cancel revert, 3 cancel order.
        fragment.host.showDialogForResult(fragment.getString(R.string.tip), fragment.getString(R.string.is_apply_revert), 1);
    }

    private final TextView tv_order_id;
}

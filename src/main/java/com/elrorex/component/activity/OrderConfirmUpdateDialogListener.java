/*
 * Dialog button handler that re-requests the order price with the literal "ORDER_UPDARE" flag, the
 * same string the goods check-change handler sends after a selection change.
 */
package com.elrorex.component.activity;

import android.content.DialogInterface;

/**
 * 修改订单对话框监听
 */
class OrderConfirmUpdateDialogListener implements
    android.content.DialogInterface.OnClickListener {

    final OrderConfrimActivity activity;

    OrderConfirmUpdateDialogListener(OrderConfrimActivity orderconfirmactivity) {
        super();
        activity = orderconfirmactivity;
    }


    public void onClick(DialogInterface dialoginterface, int i) {
        activity.setOrderPrice("ORDER_UPDARE");
    }



}

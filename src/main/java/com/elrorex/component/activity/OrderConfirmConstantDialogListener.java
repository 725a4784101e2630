/*
 * Dialog button handler that, for any button index, re-requests the order price with the
 * activity's ORDER_CONFIRM constant rather than the "ORDER_UPDARE" string used by the update
 * dialog.
 */
package com.elrorex.component.activity;

import android.content.DialogInterface;

/**
 * 修改订单对话框监听
 */
class OrderConfirmConstantDialogListener implements
    android.content.DialogInterface.OnClickListener {

    final OrderConfrimActivity activity;

    OrderConfirmConstantDialogListener(OrderConfrimActivity orderconfirmactivity) {
        super();
        activity = orderconfirmactivity;
    }


    public void onClick(DialogInterface dialoginterface, int i) {
        activity.setOrderPrice(OrderConfrimActivity.ORDER_CONFIRM);
    }



}

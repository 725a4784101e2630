/*
 * Dialog button handler that submits delivery for the current order, passing the activity's
 * defaultCode and addressId, plus the delCompCode set when an express company is chosen.
 */
package com.elrorex.component.activity;

import android.content.DialogInterface;

/**
 * 提交支付
 */
class OrderConfirmPayListener implements
    android.content.DialogInterface.OnClickListener {

    final OrderConfrimActivity activity;

    OrderConfirmPayListener(OrderConfrimActivity orderconfirmactivity) {
        super();
        activity = orderconfirmactivity;
    }


    public void onClick(DialogInterface dialoginterface, int i) {
        activity.requestDelivery(activity.defaultCode, activity.addressId, activity.delCompCode);
    }



}

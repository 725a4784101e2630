/*
 * Dialog button handler that reloads the order details through the activity's loadOrderDetail,
 * whichever button index was pressed.
 */
package com.elrorex.component.activity;

import android.content.DialogInterface;

/**
 * 点击按钮刷新页面
 * 
 */
class OrderDetailsDialogListener implements
    android.content.DialogInterface.OnClickListener {

    final OrderDetailsActivity activity;

    OrderDetailsDialogListener(OrderDetailsActivity orderdetailsactivity) {
        super();
        activity = orderdetailsactivity;
    }


    public void onClick(DialogInterface dialoginterface, int i) {
        activity.loadOrderDetail();
    }



}

/*
 * Dialog button handler that requests the detail of the activity's current order, using the order
 * id from orderModel and the order detail API constant.
 */
package com.elrorex.component.activity;

import android.content.DialogInterface;

import com.elrorex.constant.ApiConstants;
import com.elrorex.request.OrderRequests;

class ExpressDetailConfirmListener implements DialogInterface.OnClickListener {
    final ExpressDetailActivity activity;

    ExpressDetailConfirmListener(ExpressDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // orderModel is read at click time and must be non-null then, or this throws
        // NullPointerException.
        OrderRequests.requestOrderDetail(activity, activity.orderModel.getOrderID(),
                ApiConstants.ORDER_DETAIL_API);
    }
}

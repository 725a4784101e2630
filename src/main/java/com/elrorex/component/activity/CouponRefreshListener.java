/*
 * Click handler that asks the order-confirm activity to show its coupons, passing that activity's
 * own couponList field back to showCoupons.
 */
package com.elrorex.component.activity;

import android.view.View;

/**
 * 显示全部优惠券
 * 
 */
class CouponRefreshListener implements View.OnClickListener {

    final OrderConfrimActivity activity;

    CouponRefreshListener(OrderConfrimActivity orderconfirmactivity) {
        super();
        activity = orderconfirmactivity;
    }

    public void onClick(View view) {
        activity.showCoupons(activity.couponList);
    }

}

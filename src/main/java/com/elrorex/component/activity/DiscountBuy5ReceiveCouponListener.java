/*
 * Click handler for one coupon. The id captured at construction is passed to the activity's
 * requestCoupon together with a new DiscountBuy5ReceiveCouponCallback, which handles the reply.
 */
package com.elrorex.component.activity;

import android.view.View;

class DiscountBuy5ReceiveCouponListener implements View.OnClickListener {
    final DiscountBuyActivity5 activity;

    private final String couponId;

    DiscountBuy5ReceiveCouponListener(DiscountBuyActivity5 activity, String couponId) {
        this.activity = activity;
        this.couponId = couponId;
    }

    @Override
    public void onClick(View v) {
        activity.requestCoupon(couponId, new DiscountBuy5ReceiveCouponCallback(this));
    }
}

/*
 * Show-all button handler made by the coupon selector; it reaches the order-confirm activity
 * through that parent listener and opens the popup with the full couponList.
 */
package com.elrorex.component.activity;

import android.view.View;

class CouponShowAllListener implements View.OnClickListener {

    final com.elrorex.component.activity.CouponSelectListener parent;

    CouponShowAllListener(CouponSelectListener coupons) {
        super();
        parent = coupons;
    }

    public void onClick(View view) {
        parent.activity.showCouponPopup(parent.activity.couponList);
    }



}

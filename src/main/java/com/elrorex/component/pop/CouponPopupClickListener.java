/*
 * Handles taps on the coupon image. It closes the owning CouponPopup first, then asks its activity
 * to open MyCouponActivity without extras.
 */
package com.elrorex.component.pop;

import android.view.View;

import com.elrorex.component.activity.MyCouponActivity;

class CouponPopupClickListener implements View.OnClickListener {
    final CouponPopup ppw;

    CouponPopupClickListener(CouponPopup ppw) {
        this.ppw = ppw;
    }

    public void onClick(View v) {
        ppw.dismiss();
        ppw.activity.openActivityPlain(MyCouponActivity.class);
    }

}

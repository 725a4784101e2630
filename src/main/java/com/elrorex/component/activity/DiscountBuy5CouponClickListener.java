/*
 * Click handler that checks DiscountBuyActivity5's coupon input before sending anything. Non-empty
 * text goes on to requestUserPreCode; empty text shows the coupon hint toast.
 */
package com.elrorex.component.activity;

import android.view.View;

import com.elrorex.kpm.R;
import com.elrorex.utils.FormatUtils;
import com.elrorex.utils.ToastUtils;

class DiscountBuy5CouponClickListener implements View.OnClickListener {
    final DiscountBuyActivity5 activity;

    DiscountBuy5CouponClickListener(DiscountBuyActivity5 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // String.valueOf turns a null getText() into the text "null", which is not empty.
        if (!FormatUtils.isEmpty(String.valueOf(activity.couponEdit.getText()))) {
            activity.requestUserPreCode();
        } else {
            ToastUtils.show(activity.context, activity.getString(R.string.coupon_hint));
        }
    }
}

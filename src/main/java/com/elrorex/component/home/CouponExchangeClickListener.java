/*
 * Handles the exchange button shown above a non-empty coupon list. A typed code sends the
 * fragment's exchange request; an empty field only shows the coupon hint toast.
 */
package com.elrorex.component.home;

import android.view.View;

import com.elrorex.kpm.R;
import com.elrorex.utils.FormatUtils;
import com.elrorex.utils.ToastUtils;

class CouponExchangeClickListener implements View.OnClickListener {
    final CouponFragment outerFragment;

     CouponExchangeClickListener(CouponFragment fragment) {
        outerFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Reads the fragment's couponCodeInput at click time, so it checks whichever exchange
        // header was inflated last.
        if (!FormatUtils.isEmpty(String.valueOf(outerFragment.couponCodeInput.getText()))) {
            outerFragment.exchangeCoupon();
        } else {
            ToastUtils.show(outerFragment.context2, outerFragment.getString(R.string.coupon_hint));
            return;
        }
    }
}

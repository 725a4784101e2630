/*
 * Keeps MyCouponActivity's callback pointing at the fragment of the selected tab page: 0 for
 * unused, 1 for used and 2 for expired coupons.
 */
package com.elrorex.component.activity;

import android.support.v4.view.ViewPager;

class MyCouponPageChangeListener implements ViewPager.OnPageChangeListener {
    final MyCouponActivity activity;

    MyCouponPageChangeListener(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // Indexes outside 0 to 2 leave the current callback unchanged. Scroll events are ignored,
        // so only a completed selection switches the callback.
        if (arg0 == 0) {
            activity.setCallback(activity.unusedCouponFragment);
        } else if (arg0 == 1) {
            activity.setCallback(activity.usedCouponFragment);
        } else if (arg0 == 2) {
            activity.setCallback(activity.expiredCouponFragment);
        }
    }
}

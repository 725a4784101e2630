/*
 * Keeps DiscountBuyActivity1's callback in step with its ViewPager. When page 0, 1 or 2 is
 * selected, it passes firstTab, secondTab or thirdTab to setCallback.
 */
package com.elrorex.component.activity;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    final DiscountBuyActivity1 discountBuyActivity1;

    TabPageChangeListener(DiscountBuyActivity1 discountBuyActivity1) {
        this.discountBuyActivity1 = discountBuyActivity1;
    }

    /**
     * Scroll-state and scroll-offset events are ignored, and only a settled page selection changes
     * anything.
     */
    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // A position above 2 matches no branch and leaves the current callback in place.
        if (position == 0) {
            discountBuyActivity1.setCallback(discountBuyActivity1.firstTab);
        } else if (position == 1) {
            discountBuyActivity1.setCallback(discountBuyActivity1.secondTab);
        } else if (position == 2) {
            discountBuyActivity1.setCallback(discountBuyActivity1.thirdTab);
        }
    }

}

/*
 * Page-change listener for the product detail ViewPager. On each selection it records the page in
 * pageIndex. It loads the evaluation list into the right panel the first time page 1 is shown,
 * then swaps the highlight between the two tab labels.
 */
package com.elrorex.component.activity;

import com.elrorex.kpm.R;

/**
 * Tab changed listener for ViewPager
 *
 */
class ProductDetailPageChangeListener implements
    android.support.v4.view.ViewPager.OnPageChangeListener {

    final ProductDetailActivity activity;

    ProductDetailPageChangeListener(ProductDetailActivity productdetailactivity) {
        super();
        activity = productdetailactivity;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public void onPageSelected(int i) {
        activity.pageIndex = i;
        if (i == 1) {
            // The enabled flag makes the evaluations append only once; while it stays false, later
            // visits to page 1 do not append them again.
            if (activity.enabled) {
                activity.rightPanelHelper.appendEvaluates(activity.evaluateList);
                activity.enabled = false;
            }
        }
        // Page 0 highlights the product tab and any other page highlights the second tab; a colour
        // of 0 clears the background of the unselected label.
        if (i == 0) {
            activity.shaidanText.setBackgroundColor(0);
            activity.productTabText.setBackgroundResource(R.drawable.base_tabpager_indicator_selected);
            activity.productTabText.setTextColor(activity.getResources().getColor(R.color.clr_full));
            activity.shaidanText.setTextColor(activity.getResources().getColor(R.color.setting_right));
        } else {
            activity.productTabText.setBackgroundColor(0);
            activity.shaidanText.setBackgroundResource(R.drawable.base_tabpager_indicator_selected);
            activity.productTabText.setTextColor(activity.getResources().getColor(R.color.setting_right));
            activity.shaidanText.setTextColor(activity.getResources().getColor(R.color.clr_full));
        }
    }



}

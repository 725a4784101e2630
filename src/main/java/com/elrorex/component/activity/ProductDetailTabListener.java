/*
 * Click handler that moves the activity's contentPager to page 1 for any click, like
 * ProductDetailTabClickListener.
 */
package com.elrorex.component.activity;

import android.view.View;

/**
 * 商品图文评价切换
 */
class ProductDetailTabListener implements View.OnClickListener {

    final ProductDetailActivity activity;

    ProductDetailTabListener(ProductDetailActivity productdetailactivity) {
        super();
        activity = productdetailactivity;
    }


    public void onClick(View view) {
        activity.contentPager.setCurrentItem(1);
    }



}

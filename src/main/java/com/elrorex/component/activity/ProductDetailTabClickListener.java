/*
 * Click handler that moves the activity's contentPager to page 1 whichever view was clicked, the
 * same move ProductDetailTabListener makes.
 */
package com.elrorex.component.activity;

import android.view.View;

/**
 * 商品图文评价切换
 * 
 */
class ProductDetailTabClickListener implements View.OnClickListener {

    final ProductDetailActivity activity;

    ProductDetailTabClickListener(ProductDetailActivity productdetailactivity) {
        super();
        activity = productdetailactivity;
    }

    @Override
    public void onClick(View view) {
        activity.contentPager.setCurrentItem(1);
    }

}

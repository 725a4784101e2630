/*
 * Click handler that scrolls the product detail screen to the activity's bottomBarView through
 * scrollToView, whichever view was clicked.
 */
package com.elrorex.component.activity;

import android.view.View;

/**
 * 跳转到产品详情的监听器
 * 
 */
class ProductDetailScrollClickListener implements View.OnClickListener {

    final ProductDetailActivity activity;

    ProductDetailScrollClickListener(ProductDetailActivity productdetailactivity) {
        super();
        activity = productdetailactivity;
    }

    public void onClick(View view) {
        //滚动到产品详情
        activity.scrollToView(activity.bottomBarView);
    }


}

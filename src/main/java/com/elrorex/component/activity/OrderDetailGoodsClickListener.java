/*
 * Click handler for a goods row on the order details screen. It opens the product detail activity
 * through openActivity, passing the goods ID fixed at construction under the "IK_GOODS_ID" key.
 */
package com.elrorex.component.activity;

import android.os.Bundle;
import android.view.View;

/**
 * 商品点击事件监听器
 * 
 */
class OrderDetailGoodsClickListener implements View.OnClickListener {

    private final String goodsId;
    final OrderDetailsActivity activity;

    OrderDetailGoodsClickListener(OrderDetailsActivity orderdetailsactivity, String s) {
        super();
        activity = orderdetailsactivity;
        goodsId = s;
    }

    public void onClick(View view) {
        //打开对应商品的详细页面
        Bundle parms = new Bundle();
        parms.putString("IK_GOODS_ID", goodsId);
        activity.openActivity(com.elrorex.component.activity.ProductDetailActivity.class, parms);
    }



}

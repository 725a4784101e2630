/*
 * Click handler for a goods row on the order-confirm screen. It starts the product detail activity
 * with the row's goods ID under "IK_GOODS_ID". It then asks the activity to finish
 * OrderConfrimActivity, so the confirm screen closes once the product opens.
 */
package com.elrorex.component.activity;

import android.os.Bundle;
import android.view.View;

import com.elrorex.api.model.GoodsModel;

/**
 * 商品点击事件监听器
 *
 */
class OrderGoodsClickListener implements View.OnClickListener {

    private final GoodsModel goods;
    final OrderConfrimActivity activity;

    OrderGoodsClickListener(OrderConfrimActivity orderconfirmactivity, GoodsModel model) {
        super();
        activity = orderconfirmactivity;
        goods = model;
    }

    public void onClick(View view) {
        //打开对应商品的详细页面
        Bundle bundle = new Bundle();
        bundle.putString("IK_GOODS_ID", goods.getGoodsID());
        activity.startActivityNow(com.elrorex.component.activity.ProductDetailActivity.class, bundle);
        activity.finishActivity(com.elrorex.component.activity.OrderConfrimActivity.class);
    }



}

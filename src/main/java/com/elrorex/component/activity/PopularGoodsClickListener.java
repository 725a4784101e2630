/*
 * Click handler for a recommended product on the product detail screen. It calls startActivityNow
 * for ProductDetailActivity with that product's goods ID under "IK_GOODS_ID", so the detail screen
 * is requested again for the recommended item.
 */
package com.elrorex.component.activity;

import android.os.Bundle;
import android.view.View;

import com.elrorex.api.model.PopularGoods;

/**
 * 热销推荐商品点击事件
 */
class PopularGoodsClickListener implements View.OnClickListener {

    private final PopularGoods goods;

    final ProductDetailActivity activity;

    PopularGoodsClickListener(ProductDetailActivity productdetailactivity,
                              PopularGoods popularGoods) {
        super();
        activity = productdetailactivity;
        goods = popularGoods;
    }



    public void onClick(View view) {
        //跳转到推荐商品相应的商品详细页面
        Bundle parms = new Bundle();
        parms.putString("IK_GOODS_ID",
            goods.getProductGoodsId());
        activity.startActivityNow(
            com.elrorex.component.activity.ProductDetailActivity.class,
            parms);
    }



}

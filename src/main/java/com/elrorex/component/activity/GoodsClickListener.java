/*
 * Handles a tap on a goods item in DiscountBuyActivity by opening ProductDetailActivity, with the
 * bound goods id placed under the IK_GOODS_ID key in a new Bundle.
 */
package com.elrorex.component.activity;

import android.os.Bundle;
import android.view.View;

import com.elrorex.api.model.GoodsModel;

/**
 * 点击商品进入商品详情
 */
class GoodsClickListener implements View.OnClickListener {

    final DiscountBuyActivity discountBuyActivity;

    private final GoodsModel goods;

    GoodsClickListener(DiscountBuyActivity discountBuyActivity, GoodsModel goods) {
        this.discountBuyActivity = discountBuyActivity;
        this.goods = goods;
    }

    @Override
    public void onClick(View v) {
        // A new Bundle is made on every tap, so no extras carry over from an earlier tap.
        Bundle bundle = new Bundle();// 创建Bundle对象
        bundle.putString("IK_GOODS_ID", goods.getGoodsID());
        discountBuyActivity.openActivity(ProductDetailActivity.class, bundle);
    }
}

/*
 * Handles a tap on a sole-brand goods list item in DiscountBuyActivity2. It passes the item's
 * product goods id under IK_GOODS_ID in a new Bundle to ProductDetailActivity.
 */
package com.elrorex.component.activity;

import android.os.Bundle;
import android.view.View;

import com.elrorex.api.model.SoleBrandGoodsModel;

class SoleBrandGoodsItemClickListener implements View.OnClickListener {

    final DiscountBuyActivity2 discountBuyActivity2;

    private final SoleBrandGoodsModel goods;

    SoleBrandGoodsItemClickListener(DiscountBuyActivity2 discountBuyActivity2, SoleBrandGoodsModel goods) {
        this.discountBuyActivity2 = discountBuyActivity2;
        this.goods = goods;
    }

    @Override
    public void onClick(View v) {
        // The model is read when the tap happens, and no Bundle is reused between taps.
        Bundle bundle = new Bundle();// 创建Bundle对象
        bundle.putString("IK_GOODS_ID", goods.getProductGoodsId());
        discountBuyActivity2.openActivity(ProductDetailActivity.class, bundle);
    }
}

/*
 * Click handler bound to one GoodsModel that opens ProductDetailActivity for DiscountBuyActivity4,
 * passing the goods' product id under IK_GOODS_ID.
 */
package com.elrorex.component.activity;

import android.os.Bundle;
import android.view.View;

import com.elrorex.api.model.GoodsModel;

class DiscountBuy4ProductClickListener implements View.OnClickListener {
    final DiscountBuyActivity4 activity;

    private final GoodsModel goodsModel;

    DiscountBuy4ProductClickListener(DiscountBuyActivity4 activity, GoodsModel goodsModel) {
        this.activity = activity;
        this.goodsModel = goodsModel;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The other goods click listeners use the same IK_GOODS_ID literal, so changing it here
        // alone would hand the detail screen a different key.
        bundle.putString("IK_GOODS_ID", goodsModel.getProductGoodsId());
        activity.openActivity(ProductDetailActivity.class, bundle);
    }
}

/*
 * Click handler tied to one GoodsModel. On click it opens ProductDetailActivity with that goods'
 * product id under IK_GOODS_ID, the same steps as DiscountBuy3ItemClickListener.
 */
package com.elrorex.component.activity;

import android.os.Bundle;
import android.view.View;

import com.elrorex.api.model.GoodsModel;

class DiscountBuy3ProductClickListener implements View.OnClickListener {
    final DiscountBuyActivity3 activity;

    private final GoodsModel goodsModel;

    DiscountBuy3ProductClickListener(DiscountBuyActivity3 activity, GoodsModel goodsModel) {
        this.activity = activity;
        this.goodsModel = goodsModel;
    }

    @Override
    public void onClick(View v) {
        // A fresh Bundle per click keeps extras from an earlier click out of the new screen.
        Bundle bundle = new Bundle();
        bundle.putString("IK_GOODS_ID", goodsModel.getProductGoodsId());
        activity.openActivity(ProductDetailActivity.class, bundle);
    }
}

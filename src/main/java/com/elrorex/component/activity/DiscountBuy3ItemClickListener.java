/*
 * Click handler bound to one GoodsModel that opens ProductDetailActivity, passing that goods'
 * product id under the IK_GOODS_ID bundle key.
 */
package com.elrorex.component.activity;

import android.os.Bundle;
import android.view.View;

import com.elrorex.api.model.GoodsModel;

class DiscountBuy3ItemClickListener implements View.OnClickListener {
    final DiscountBuyActivity3 activity;

    private final GoodsModel goodsModel;

    DiscountBuy3ItemClickListener(DiscountBuyActivity3 activity, GoodsModel goodsModel) {
        this.activity = activity;
        this.goodsModel = goodsModel;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The id is read from the model at click time, so the value sent is whatever the model
        // holds when tapped.
        bundle.putString("IK_GOODS_ID", goodsModel.getProductGoodsId());
        activity.openActivity(ProductDetailActivity.class, bundle);
    }
}

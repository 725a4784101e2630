/*
 * Opens ProductDetailActivity for the goods item it was created with. It passes getProductGoodsId
 * under the "IK_GOODS_ID" bundle key and reaches the activity through the adapter that built the
 * cell.
 */
package com.elrorex.component.activity;

import android.os.Bundle;
import android.view.View;

import com.elrorex.api.model.BrandGoodsModel;

class BrandGoodsClickListener implements View.OnClickListener {

    final BrandGoodsAdapter adapter;

    private final BrandGoodsModel goods;

    BrandGoodsClickListener(BrandGoodsAdapter adapter, BrandGoodsModel goods) {
        this.adapter = adapter;
        this.goods = goods;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("IK_GOODS_ID", goods.getProductGoodsId());
        adapter.activity.openActivity(ProductDetailActivity.class, bundle);
    }
}

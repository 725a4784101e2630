/*
 * Opens ProductDetailActivity for its goods item, passing getProductGoodsId under the
 * "IK_GOODS_ID" bundle key. It reaches the activity through the adapter that created the listener.
 */
package com.elrorex.component.activity;

import android.os.Bundle;
import android.view.View;

import com.elrorex.api.model.BrandGoodsModel;

class CategoryThirdProductClickListener implements View.OnClickListener {

    final CategoryThirdProductAdapter adapter;

    private final BrandGoodsModel goods;

    CategoryThirdProductClickListener(CategoryThirdProductAdapter adapter, BrandGoodsModel goods) {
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

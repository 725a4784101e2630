/*
 * Opens ProductDetailActivity for one favorite goods item, passing its goods ID under the
 * IK_GOODS_ID key.
 */
package com.elrorex.component.adapter;

import android.os.Bundle;
import android.view.View;

import com.elrorex.api.model.GoodsModel;
import com.elrorex.component.activity.ProductDetailActivity;

class FavoriteDetailClickListener implements View.OnClickListener {
    final FavoriteAdapter owner;
    private final GoodsModel goods;
    FavoriteDetailClickListener(FavoriteAdapter adapter, GoodsModel entity) {

        owner = adapter;
        goods = entity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // Only the goods ID is put in the Bundle, not the whole GoodsModel.
        bundle.putString("IK_GOODS_ID", goods.getGoodsID());
        owner.activity.openActivity(ProductDetailActivity.class,bundle);
    }

}

/*
 * Opens ProductDetailActivity for the goods item it was created with. It passes that GoodsModel's
 * getGoodsID under the same "IK_GOODS_ID" key the brand and category listeners use.
 */
package com.elrorex.component.activity;

import android.os.Bundle;
import android.view.View;

import com.elrorex.api.model.GoodsModel;

class DiscountBuyProductClickListener implements View.OnClickListener {

    final DiscountBuyActivity activity;

    private final GoodsModel goods;

    DiscountBuyProductClickListener(DiscountBuyActivity activity, GoodsModel goods) {
        this.activity = activity;
        this.goods = goods;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("IK_GOODS_ID", goods.getGoodsID());
        activity.openActivity(ProductDetailActivity.class, bundle);
    }
}

/*
 * Click handler that PopularGoodsListBuilder attaches to each product image it inflates. It
 * reaches the detail activity through that builder and starts ProductDetailActivity with the
 * product's goods ID under "IK_GOODS_ID".
 */
package com.elrorex.component.activity;

import android.os.Bundle;
import android.view.View;

import com.elrorex.api.model.PopularGoods;

class PopularGoodsItemClickListener implements View.OnClickListener {

    final PopularGoodsListBuilder parent;

    private final PopularGoods goods;

    PopularGoodsItemClickListener(PopularGoodsListBuilder popularGoodsListBuilder, PopularGoods popularGoods) {
        super();
        parent = popularGoodsListBuilder;
        goods = popularGoods;
    }


    public void onClick(View view) {
        //跳转到推荐商品相应的商品详细页面
        Bundle parms = new Bundle();
        parms.putString("IK_GOODS_ID",
            goods.getProductGoodsId());
        parent.activity.startActivityNow(
            com.elrorex.component.activity.ProductDetailActivity.class,
            parms);
    }


}

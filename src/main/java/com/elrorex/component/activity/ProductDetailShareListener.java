/*
 * Confirm handler for the spec popup. It dismisses the popup and sends an add-goods-to-cart
 * request with the popup's goods ID and quantity, the activity as callback and ADD_GOODS_TO_CART
 * as the request constant.
 */
package com.elrorex.component.activity;

import android.view.View;

import com.elrorex.constant.ApiConstants;
import com.elrorex.request.CartGoodsRequests;

/**
 * 下单相关的添加购物车操作监听器
 * 
 */
class ProductDetailShareListener implements View.OnClickListener {

    final ProductDetailActivity activity;

    ProductDetailShareListener(ProductDetailActivity productdetailactivity) {
        super();
        activity = productdetailactivity;
    }

    @Override
    public void onClick(View view) {
        activity.specPopup.dismiss();
        CartGoodsRequests.addGoodsToCart(activity.specPopup.getGoodsId(),
            activity.specPopup.getQuantity(), activity, ApiConstants.ADD_GOODS_TO_CART);
    }
}

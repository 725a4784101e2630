/*
 * Confirm handler for the buy-now popup. It dismisses the popup and sends an add-goods-to-cart
 * request with the popup's goods ID and quantity, passing the activity as callback and
 * ADD_GOODS_TO_CART as the request constant.
 */
package com.elrorex.component.activity;

import android.view.View;

import com.elrorex.constant.ApiConstants;
import com.elrorex.request.CartGoodsRequests;

/**
 * 添加购物车操作监听器
 * 
 */
class ProductDetailKefuListener implements View.OnClickListener {

    final ProductDetailActivity activity;

    ProductDetailKefuListener(ProductDetailActivity productdetailactivity) {
        super();
        activity = productdetailactivity;
    }

    @Override
    public void onClick(View view) {
        activity.buyNowPopup.dismiss();
        CartGoodsRequests.addGoodsToCart(activity.buyNowPopup.getGoodsId(),
            activity.buyNowPopup.getQuantity(), activity, ApiConstants.ADD_GOODS_TO_CART);
    }

}

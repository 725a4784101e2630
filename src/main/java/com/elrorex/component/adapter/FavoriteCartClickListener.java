/*
 * Adds one favorite goods item to the shopping cart and passes the reply to CartAddCallback.
 */
package com.elrorex.component.adapter;

import android.view.View;

import com.elrorex.api.model.GoodsModel;
import com.elrorex.api.param.ShoppingCartAddParam;
import com.elrorex.constant.ApiConstants;

class FavoriteCartClickListener implements View.OnClickListener {

    /**
     * Read by CartAddCallback to reach the adapter and its activity.
     */
    final FavoriteAdapter owner;
    private final GoodsModel goods;
    FavoriteCartClickListener(FavoriteAdapter adapter, GoodsModel entity) {
        owner = adapter;
        goods = entity;
    }

    @Override
    public void onClick(View v) {//点击购物车
        ShoppingCartAddParam param = new ShoppingCartAddParam();
        String token = owner.activity.getAccessToken();
        // A non-empty access token identifies the user; with a null or empty token the activity's
        // cart ID is sent instead.
        if (token== null || token.length() == 0) {
            param.setCartID(owner.activity.getCarId());
        } else {
            param.setAccessToken(token);
        }
        param.setDoType("1");
        param.setGoodsID(goods.getGoodsID());
        owner.activity.sendRequestWithCallback(ApiConstants.ADD_SHOPPING_CART,param.toParam(),ApiConstants.ADD_SHOPPING_CART,new CartAddCallback(this));
        owner.swipeList.g();
    }
}

/*
 * Adds one goods item to the shopping cart when its button is tapped, but only once the activity's
 * login check passes. The request carries either the access token or, when no token is set, the
 * cart ID.
 */
package com.elrorex.component.activity;

import android.view.View;

import com.elrorex.api.model.GoodsModel;
import com.elrorex.api.param.ShoppingCartAddParam;
import com.elrorex.constant.ApiConstants;

class AddToCartClickListener implements View.OnClickListener {

	final ProductRankingListActivity activity;
	private final GoodsModel goods;

	AddToCartClickListener(ProductRankingListActivity activity,
			GoodsModel goods) {
		super();
		this.activity = activity;
		this.goods = goods;
	}

	@Override
	public void onClick(View v) {
		if (activity.checkLogin()) {
			ShoppingCartAddParam request = new ShoppingCartAddParam();
			String accessToken = activity.getAccessToken();
			// Null and empty tokens both fall back to the cart ID, so exactly one of the two
			// identifiers is set on the request.
			if (accessToken == null || accessToken.length() == 0) {
				request.setCartID(activity.getCarId());
			} else {
				request.setAccessToken(accessToken);
			}
			request.setDoType("1");
			request.setGoodsID(goods.getGoodsID());
			// The API constant doubles as the request tag, so the activity can match the response
			// to this add-to-cart call.
			activity.sendRequestShowLoading(ApiConstants.SHOPPING_CART_ADD,
					request.toParam(), ApiConstants.SHOPPING_CART_ADD, false);
		}

	}

}

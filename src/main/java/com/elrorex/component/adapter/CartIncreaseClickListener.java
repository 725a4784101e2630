/*
 * Plus-button handler for a cart row. It has no local upper limit and sends a SHOPPING_CART_UPDATE
 * request with doType "1" for the row's cart detail number. CartIncreaseCallback raises the shown
 * count only after the server replies.
 */
package com.elrorex.component.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.elrorex.api.model.ShopCartInfoModel;
import com.elrorex.api.param.ShoppingCartAddParam;
import com.elrorex.constant.ApiConstants;

class CartIncreaseClickListener implements OnClickListener {
	private final ShopCartInfoModel model;
	final ShopCartAdapter adapter;
	private final ShoppingCartViewHolder holder;

	CartIncreaseClickListener(ShopCartAdapter adapter, ShopCartInfoModel model, ShoppingCartViewHolder holder) {
		this.adapter = adapter;
		this.model = model;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		ShoppingCartAddParam param = new ShoppingCartAddParam();
		param.setDoType("1");
		param.setCartDetailNo(model.getCartDetailNo());
		adapter.host.sendRequestWithCallback(ApiConstants.SHOPPING_CART_UPDATE, param.toParam(), "1", new CartIncreaseCallback(this, model, holder));
	}
}

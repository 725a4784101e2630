/*
 * Confirm handler of the cart delete dialog. It sends a SHOPPING_CART_UPDATE request with doType
 * "3" for the model's cart detail number, and passes the same model on to CartDeleteCallback.
 */
package com.elrorex.component.adapter;

import android.content.DialogInterface;

import com.elrorex.api.model.ShopCartInfoModel;
import com.elrorex.api.param.ShoppingCartAddParam;
import com.elrorex.constant.ApiConstants;

class CartDeleteConfirmListener implements DialogInterface.OnClickListener {
	private final ShopCartInfoModel model;
	/**
	 * Holds the CartDeleteClickListener, not an adapter; its own adapter field leads to the
	 * ShopCartAdapter and its host.
	 */
	final CartDeleteClickListener adapter;

	CartDeleteConfirmListener(CartDeleteClickListener clickListener, ShopCartInfoModel model) {
		this.adapter = clickListener;
		this.model = model;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ShoppingCartAddParam param = new ShoppingCartAddParam();
		param.setDoType("3");
		param.setCartDetailNo(model.getCartDetailNo());
		// The callback removes this model from the list on the reply.
		adapter.adapter.host.sendRequestWithCallback(ApiConstants.SHOPPING_CART_UPDATE, param.toParam(), "3", new CartDeleteCallback(this, model));
	}
}

/*
 * Confirm handler of the dialog opened from the delete image. It sends a SHOPPING_CART_UPDATE
 * request with doType "3" for the model's cart detail number. It gives CartItemDeleteCallback only
 * the row position, not the model.
 */
package com.elrorex.component.adapter;

import android.content.DialogInterface;

import com.elrorex.api.model.ShopCartInfoModel;
import com.elrorex.api.param.ShoppingCartAddParam;
import com.elrorex.constant.ApiConstants;

class CartItemDeleteConfirmListener implements DialogInterface.OnClickListener {
	private final ShopCartInfoModel model;
	/**
	 * Holds the CartItemDeleteClickListener; its adapter field leads on to the ShopCartAdapter and
	 * its host.
	 */
	final CartItemDeleteClickListener adapter;
	private final int position;

	CartItemDeleteConfirmListener(CartItemDeleteClickListener adapter, ShopCartInfoModel model, int position) {
		this.adapter = adapter;
		this.model = model;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ShoppingCartAddParam param = new ShoppingCartAddParam();
		param.setDoType("3");
		param.setCartDetailNo(model.getCartDetailNo());
		adapter.adapter.host.sendRequestWithCallback(ApiConstants.SHOPPING_CART_UPDATE, param.toParam(), "3", new CartItemDeleteCallback(this, position));
	}
}

package com.elrorex.component.adapter;

import android.content.DialogInterface;

import com.elrorex.api.model.ShopCartInfoModel;
import com.elrorex.api.param.ShoppingCartAddParam;
import com.elrorex.constant.ApiConstants;

/**
 * On confirmation asks the server to remove the item, operation type "3", by cart detail number.
 */
class CartDeleteConfirmListener implements DialogInterface.OnClickListener {
	private final ShopCartInfoModel model;
	final CartDeleteClickListener adapter;
	private final int position;

	CartDeleteConfirmListener(CartDeleteClickListener clickListener, ShopCartInfoModel model, int position) {
		this.adapter = clickListener;
		this.model = model;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ShoppingCartAddParam param = new ShoppingCartAddParam();
		param.setDoType("3");
		param.setCartDetailNo(model.getCartDetailNo());
		// The callback takes the item at this position now and removes that item on the reply.
		adapter.adapter.host.sendRequestWithCallback(ApiConstants.SHOPPING_CART_UPDATE, param.toParam(), "3", new CartDeleteCallback(this, position));
	}
}

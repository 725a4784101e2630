/*
 * Minus-button handler for a cart row. It sends a SHOPPING_CART_UPDATE request with doType "2" for
 * the row's cart detail number. CartDecreaseCallback changes the local count only after the server
 * replies.
 */
package com.elrorex.component.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.elrorex.api.model.ShopCartInfoModel;
import com.elrorex.api.param.ShoppingCartAddParam;
import com.elrorex.constant.ApiConstants;

class CartDecreaseClickListener implements OnClickListener {
	private final ShopCartInfoModel model;
	final ShopCartAdapter adapter;
	private final ShoppingCartViewHolder holder;

	CartDecreaseClickListener(ShopCartAdapter adapter, ShopCartInfoModel model, ShoppingCartViewHolder holder) {
		this.adapter = adapter;
		this.model = model;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// Counts of 1 or less send nothing, so a row cannot be lowered below 1 from here; for
		// example "1" returns at once, while "2" sends the request.
		if (Integer.parseInt(model.getGoodsNum()) <= 1) {
			return;
		}
		ShoppingCartAddParam param = new ShoppingCartAddParam();
		param.setDoType("2");
		param.setCartDetailNo(model.getCartDetailNo());
		adapter.host.sendRequestWithCallback(ApiConstants.SHOPPING_CART_UPDATE, param.toParam(), "2", new CartDecreaseCallback(this, model, holder));
	}
}

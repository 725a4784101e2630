/*
 * Handles the server's reply to a decrease-quantity request. Once the host accepts the response,
 * it lowers the model's count by one and updates the row's minus button and count text. It then
 * redraws the list and recomputes the cart total held by ShopCartAdapter.
 */
package com.elrorex.component.adapter;

import com.elrorex.api.model.ShopCartInfoModel;
import com.elrorex.common.widget.JsonCallback;
import com.elrorex.kpm.R;

import org.json.JSONObject;

class CartDecreaseCallback implements JsonCallback {
	final CartDecreaseClickListener clickListener;
	private final ShopCartInfoModel model;
	private final ShoppingCartViewHolder holder;

	CartDecreaseCallback(CartDecreaseClickListener clickListener, ShopCartInfoModel model, ShoppingCartViewHolder holder) {
		this.clickListener = clickListener;
		this.model = model;
		this.holder = holder;
	}

	@Override
	public void onResponse(JSONObject response, String param) {
		if (clickListener.adapter.host.checkResponse(response)) {
			// goodsNum is kept as a string, so a non-numeric value throws NumberFormatException
			// here.
			int goodsNum = Integer.parseInt(model.getGoodsNum());
			goodsNum--;
			// Clamps the count at zero; the click listener sends this request only for counts
			// above 1, so "3" normally becomes "2".
			if (goodsNum < 0) {
				goodsNum = 0;
			}
			model.setGoodsNum(goodsNum + "");
			// At exactly 1 the minus button takes the border_backtrans_one style, the same style
			// getView uses for counts of 1 or less.
			if (model.getGoodsNum().equals("1")) {
				holder.minusText.setBackgroundResource(R.drawable.border_backtrans_one);
			}
			holder.countText.setText(model.getGoodsNum());
			clickListener.adapter.notifyDataSetChanged(); // 根据购物车数量来获得总价
			clickListener.adapter.listView.g();
			clickListener.adapter.refreshTotal(); // 更新购物车总金额&结算
		}
	}
}

/*
 * Handles the reply to an increase-quantity request. When the host accepts it, the model's count
 * goes up by one and the count text and minus-button style are updated. The adapter then redraws
 * and recomputes the cart total.
 */
package com.elrorex.component.adapter;

import com.elrorex.api.model.ShopCartInfoModel;
import com.elrorex.common.widget.JsonCallback;
import com.elrorex.kpm.R;

import org.json.JSONObject;

class CartIncreaseCallback implements JsonCallback {
	final CartIncreaseClickListener clickListener;
	private final ShopCartInfoModel model;
	private final ShoppingCartViewHolder holder;

	CartIncreaseCallback(CartIncreaseClickListener clickListener, ShopCartInfoModel model, ShoppingCartViewHolder holder) {
		this.clickListener = clickListener;
		this.model = model;
		this.holder = holder;
	}

	@Override
	public void onResponse(JSONObject response, String param) {
		if (clickListener.adapter.host.checkResponse(response)) {
			int goodsNum = Integer.parseInt(model.getGoodsNum());
			goodsNum++;
			model.setGoodsNum(goodsNum + "");
			holder.countText.setText(model.getGoodsNum());
			// Any count above 1 restores the active minus style; for example 1 becomes 2 here,
			// undoing the border_backtrans_one look that the decrease path sets at 1.
			if (Integer.parseInt(model.getGoodsNum()) > 1) {
				holder.minusText.setBackgroundResource(R.drawable.border_backtrans);
			}
			clickListener.adapter.notifyDataSetChanged(); // 根据购物车数量来获得总价
			clickListener.adapter.listView.g();
			clickListener.adapter.refreshTotal(); // 更新购物车总金额&结算
		}
	}
}

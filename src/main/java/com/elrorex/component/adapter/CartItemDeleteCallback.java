/*
 * Applies a confirmed delete from a row's delete image after the server accepts it. It removes the
 * entry at the stored position, detaches the list view when the cart is empty, and then redraws
 * and recomputes the total.
 */
package com.elrorex.component.adapter;

import org.json.JSONObject;

import com.elrorex.base.BaseActivity;
import com.elrorex.common.widget.JsonCallback;

class CartItemDeleteCallback implements JsonCallback {
	final CartItemDeleteConfirmListener confirmListener;
	private final int position;

	CartItemDeleteCallback(CartItemDeleteConfirmListener confirmListener, int position) {
		this.confirmListener = confirmListener;
		this.position = position;
	}

	@Override
	public void onResponse(JSONObject response, String param) {
		BaseActivity host = confirmListener.adapter.adapter.host;
		if (host.checkResponse(response)) {
			// position is an int, so this calls List.remove(int) and removes whatever entry
			// currently sits at that index.
			confirmListener.adapter.adapter.items2.remove(position);
			// 购物车为空时移除列表
			if (confirmListener.adapter.adapter.items2.size() == 0) {
				confirmListener.adapter.adapter.container.removeView(confirmListener.adapter.adapter.listView);
			}
			confirmListener.adapter.adapter.notifyDataSetChanged();
			confirmListener.adapter.adapter.listView.g();
			confirmListener.adapter.adapter.refreshTotal(); // 更新购物车总金额&结算
		}
	}
}

/*
 * Applies a confirmed delete after the server accepts it. The tapped model is removed from the
 * adapter's items2 through List.remove(Object), which matches by equals. If the cart becomes
 * empty, the list view is detached from its container, and the adapter then redraws and recomputes
 * the totals.
 */
package com.elrorex.component.adapter;

import org.json.JSONObject;

import com.elrorex.api.model.ShopCartInfoModel;
import com.elrorex.base.BaseActivity;
import com.elrorex.common.widget.JsonCallback;

class CartDeleteCallback implements JsonCallback {
	final CartDeleteConfirmListener confirmListener;
	private final ShopCartInfoModel item;

	CartDeleteCallback(CartDeleteConfirmListener confirmListener, ShopCartInfoModel item) {
		this.confirmListener = confirmListener;
		this.item = item;
	}

	@Override
	public void onResponse(JSONObject response, String param) {
		// The host activity is reached through the confirm listener, then its click listener, then
		// the ShopCartAdapter.
		BaseActivity host = confirmListener.adapter.adapter.host;
		if (host.checkResponse(response)) {
			// Removes by model, the one whose row was tapped.
			confirmListener.adapter.adapter.items2.remove(item);
			// 购物车为空时移除列表
			if (confirmListener.adapter.adapter.items2.size() == 0) {
				confirmListener.adapter.adapter.container.removeView(confirmListener.adapter.adapter.listView);
			}
			// The redraw and total refresh run even after the list view is removed, so the summary
			// is updated for an empty cart too.
			confirmListener.adapter.adapter.notifyDataSetChanged();
			confirmListener.adapter.adapter.listView.g();
			confirmListener.adapter.adapter.refreshTotal(); // 更新购物车总金额&结算
		}
	}
}

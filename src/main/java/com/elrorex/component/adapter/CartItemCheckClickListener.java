/*
 * Toggles a cart row's checkbox when its surrounding layout is tapped and copies the new state
 * into the model. It then refreshes the select-all box and the cart total through the adapter.
 */
package com.elrorex.component.adapter;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;

import com.elrorex.api.model.ShopCartInfoModel;

/**
 * 选择框的按钮事件
 */
class CartItemCheckClickListener implements OnClickListener {
	private final CheckBox checkBox;
	private final ShopCartInfoModel model;
	final ShopCartAdapter adapter;

	CartItemCheckClickListener(ShopCartAdapter adapter, CheckBox checkBox, ShopCartInfoModel model) {
		this.adapter = adapter;
		this.checkBox = checkBox;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		// A checkbox that is not visible ignores the tap, leaving the model and totals unchanged.
		if (checkBox.getVisibility() != View.VISIBLE) {
			return;
		}
		checkBox.setChecked(!checkBox.isChecked());
		// The model is written after the toggle so that updateSelectAll and refreshTotal, which
		// read isChecked from the models, see the new state.
		model.setChecked(checkBox.isChecked());
		adapter.updateSelectAll();
		adapter.refreshTotal(); // 更新购物车总金额&结算
	}
}

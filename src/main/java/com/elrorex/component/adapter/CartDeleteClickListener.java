/*
 * Delete-button handler for a cart row. It sends no request itself; it hands the model to
 * CartDeleteConfirmListener, which sends the delete only when the dialog is confirmed.
 */
package com.elrorex.component.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.elrorex.api.model.ShopCartInfoModel;
import com.elrorex.kpm.R;

/**
 * Asks for confirmation before deleting the cart item bound to its row.
 */
class CartDeleteClickListener implements OnClickListener {
	private final ShopCartInfoModel model;
	final ShopCartAdapter adapter;

	CartDeleteClickListener(ShopCartAdapter adapter, ShopCartInfoModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		// Title and message are string resources, and the row's model travels with the dialog
		// listener so the confirmed request targets this cart entry.
		adapter.host.showConfirmDialog(R.string.system_tip, R.string.is_delete_cart, new CartDeleteConfirmListener(this, model));
	}
}

/*
 * Handler for a cart row's delete image. It opens the same confirmation dialog as the delete
 * button and passes the model and the row position on to CartItemDeleteConfirmListener.
 */
package com.elrorex.component.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.elrorex.api.model.ShopCartInfoModel;
import com.elrorex.kpm.R;

class CartItemDeleteClickListener implements OnClickListener {
	private final ShopCartInfoModel model;
	final ShopCartAdapter adapter;
	/**
	 * The row position captured when getView created this listener.
	 */
	private final int position;

	CartItemDeleteClickListener(ShopCartAdapter adapter, ShopCartInfoModel model, int position) {
		this.adapter = adapter;
		this.model = model;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.host.showConfirmDialog(R.string.system_tip, R.string.is_delete_cart, new CartItemDeleteConfirmListener(this, model,
				position));
	}
}

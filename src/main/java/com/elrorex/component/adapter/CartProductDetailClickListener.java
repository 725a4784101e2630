/*
 * Opens the product detail screen when a cart item's image is tapped. The goods ID goes in as the
 * "IK_GOODS_ID" string extra, and the screen is started through the cart adapter's host activity.
 */
package com.elrorex.component.adapter;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.elrorex.api.model.ShopCartInfoModel;
import com.elrorex.component.activity.ProductDetailActivity;

class CartProductDetailClickListener implements OnClickListener {
	private final ShopCartInfoModel model;
	final ShopCartAdapter adapter;

	CartProductDetailClickListener(ShopCartAdapter adapter, ShopCartInfoModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("IK_GOODS_ID", model.getGoodsID());
		adapter.host.startActivityNow(ProductDetailActivity.class, bundle);
	}
}

/*
 * Opens the product detail screen for an item in the left share-star list. It puts the goods ID
 * under "IK_GOODS_ID" and starts the activity through the adapter's activity.
 */
package com.elrorex.component.adapter;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.elrorex.api.model.DisGoodModel;
import com.elrorex.component.activity.ProductDetailActivity;

class LeftProductDetailClickListener implements OnClickListener {
	private final DisGoodModel disGoods;
	final ShareStarLeftAdapter adapter;

	LeftProductDetailClickListener(ShareStarLeftAdapter adapter, DisGoodModel disGoods) {
		this.adapter = adapter;
		this.disGoods = disGoods;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("IK_GOODS_ID", disGoods.getGoodsID());
		adapter.activity.openActivity(ProductDetailActivity.class, bundle);
	}
}

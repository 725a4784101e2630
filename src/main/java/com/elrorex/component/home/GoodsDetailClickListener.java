/*
 * Opens the product detail activity for the goods id captured at construction, passing it under
 * IK_GOODS_ID. DiscountFragment attaches one to each goods row. Unlike the row listeners, it does
 * not check the id for emptiness first.
 */
package com.elrorex.component.home;

import android.os.Bundle;
import android.view.View;

import com.elrorex.component.activity.ProductDetailActivity;

class GoodsDetailClickListener implements View.OnClickListener {
	private final String goodsID;
	final DiscountFragment owner;

	GoodsDetailClickListener(DiscountFragment discountFragment,final String goodsID) {
		this.owner = discountFragment;
		this.goodsID = goodsID;
	}

	@Override
	public void onClick(View v) {
		Bundle localBundle = new Bundle();
		localBundle.putString("IK_GOODS_ID", goodsID);
		owner.host.openActivity(ProductDetailActivity.class, localBundle);
	}
}

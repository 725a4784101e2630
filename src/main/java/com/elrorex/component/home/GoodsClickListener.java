/*
 * Opens the product detail screen for one discount card through the owner fragment's host, passing
 * the card's goods id under the IK_GOODS_ID key in the extras bundle.
 */
package com.elrorex.component.home;

import android.os.Bundle;
import android.view.View;

import com.elrorex.component.activity.ProductDetailActivity;

class GoodsClickListener implements View.OnClickListener {
	final SpecialDiscountFragment owner;
	private final String goodsId;

	GoodsClickListener(SpecialDiscountFragment owner, String goodsId) {
		this.owner = owner;
		this.goodsId = goodsId;
	}

	@Override
	public void onClick(View v) {
		//店外限时跳转到商品详情
		Bundle bundle = new Bundle();
		bundle.putString("IK_GOODS_ID", goodsId);
		owner.host.openActivity(ProductDetailActivity.class, bundle);
	}
}

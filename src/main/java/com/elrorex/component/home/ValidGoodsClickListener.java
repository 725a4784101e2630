/*
 * Opens product detail for the goods id captured at construction, passing it under IK_GOODS_ID
 * through the owner's host. When FormatUtils.isEmpty reports the id empty, the click does nothing.
 */
package com.elrorex.component.home;

import android.os.Bundle;
import android.view.View;

import com.elrorex.component.activity.ProductDetailActivity;
import com.elrorex.utils.FormatUtils;

class ValidGoodsClickListener implements View.OnClickListener {
	private final String goodsId;
	final HomeFragment2 owner;

	ValidGoodsClickListener(HomeFragment2 homeFragment2,final String goodsId) {
		this.owner = homeFragment2;
		this.goodsId = goodsId;
	}

	@Override
	public void onClick(View view) {
		if (!FormatUtils.isEmpty(goodsId)) {
			Bundle localBundle = new Bundle();
			localBundle.putString("IK_GOODS_ID", goodsId);
			owner.host.openActivity(ProductDetailActivity.class, localBundle);
		}
	}
}

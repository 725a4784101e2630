/*
 * Sends the stored goods id to the product detail activity via the owning fragment's host. The id
 * goes in a Bundle under IK_GOODS_ID, and an id that FormatUtils.isEmpty treats as empty is
 * ignored.
 */
package com.elrorex.component.home;

import android.os.Bundle;
import android.view.View;

import com.elrorex.component.activity.ProductDetailActivity;
import com.elrorex.utils.FormatUtils;

class ValidGoodsIdClickListener implements View.OnClickListener {
	private final String goodsId;
	final HomeFragment2 owner;

	ValidGoodsIdClickListener(HomeFragment2 homeFragment2,final String goodsId) {
		this.owner = homeFragment2;
		this.goodsId = goodsId;
	}

	@Override
	public void onClick(View view) {
		if (!FormatUtils.isEmpty(goodsId)) {
			Bundle localBundle2 = new Bundle();
			localBundle2.putString("IK_GOODS_ID", goodsId);
			owner.host.openActivity(ProductDetailActivity.class, localBundle2);
		}
	}
}

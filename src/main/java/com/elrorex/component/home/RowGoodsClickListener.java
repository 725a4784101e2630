/*
 * Opens product detail for one goods view in a row built by GoodsRowFiller. It reaches the host
 * through the filler's owning fragment and does nothing when FormatUtils.isEmpty reports the id
 * empty.
 */
package com.elrorex.component.home;

import android.os.Bundle;
import android.view.View;

import com.elrorex.component.activity.ProductDetailActivity;
import com.elrorex.utils.FormatUtils;

//点击商品图像，跳转到商品详情
class RowGoodsClickListener implements View.OnClickListener {
	private final String goodsId;
	final GoodsRowFiller owner;

	RowGoodsClickListener(GoodsRowFiller goodsRowFiller,final String goodsId) {
		this.owner = goodsRowFiller;
		this.goodsId = goodsId;
	}

	@Override
	public void onClick(View view) {
		if (!FormatUtils.isEmpty(goodsId)) {
			Bundle localBundle = new Bundle();
			localBundle.putString("IK_GOODS_ID", goodsId);
			owner.owner.host.openActivity(ProductDetailActivity.class, localBundle);
		}
	}
}

/*
 * Shows the share popup for an item in the ShareStarAdapter list. It builds a GoodsModel from the
 * item's name, content, image and distribution URL and puts the goods ID into a Bundle. It then
 * opens a SharePop at the bottom centre of the screen.
 */
package com.elrorex.component.adapter;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;

import com.elrorex.api.model.DisGoodModel;
import com.elrorex.api.model.GoodsModel;
import com.elrorex.component.pop.SharePop;

class SharePopClickListener implements OnClickListener {
	private final DisGoodModel disGoods;
	final ShareStarAdapter adapter;
	private final View shareView;

	SharePopClickListener(ShareStarAdapter adapter, DisGoodModel disGoods, View shareView) {
		this.adapter = adapter;
		this.disGoods = disGoods;
		this.shareView = shareView;
	}

	@Override
	public void onClick(View v) {
		GoodsModel goods = new GoodsModel();
		goods.setGoodsName(disGoods.getGoodsName());
		goods.setGoodsContent(disGoods.getGoodsContent());
		goods.setGoodsImage(disGoods.getGoodsImage());
		// The distribution URL is what ends up shared.
		goods.setShareLink(disGoods.getGoodsDisURL());
		Bundle param = new Bundle();
		param.putString("IK_GOODS_ID", disGoods.getGoodsID());
		SharePop sc = new SharePop(adapter.activity, goods, param);
		// The popup is anchored on the view given by the adapter, with zero x and y offsets.
		sc.showAtLocation(shareView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
}

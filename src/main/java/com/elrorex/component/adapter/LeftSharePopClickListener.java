/*
 * Shows the share popup for an item in the left share-star list. It copies the item's name,
 * content, image and distribution URL into a new GoodsModel and puts the goods ID into a Bundle.
 * It then opens a SharePop at the bottom centre.
 */
package com.elrorex.component.adapter;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;

import com.elrorex.api.model.DisGoodModel;
import com.elrorex.api.model.GoodsModel;
import com.elrorex.component.pop.SharePop;

class LeftSharePopClickListener implements OnClickListener {
	private final DisGoodModel disGoods;
	final ShareStarLeftAdapter adapter;
	private final View shareView;

	LeftSharePopClickListener(ShareStarLeftAdapter adapter, DisGoodModel disGoods, View shareView) {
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
		// The item's distribution URL becomes the link that is shared.
		goods.setShareLink(disGoods.getGoodsDisURL());

		Bundle param = new Bundle();
		param.putString("IK_GOODS_ID", disGoods.getGoodsID());

		SharePop sc = new SharePop(adapter.activity, goods, param);
		// The popup is anchored on the row view supplied by the adapter, centred horizontally at
		// the bottom with no x or y offset.
		sc.showAtLocation(shareView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
}

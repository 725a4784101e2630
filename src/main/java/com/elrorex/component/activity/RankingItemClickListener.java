/*
 * Opens ProductDetailActivity for a ranking item, passing its goods ID under the "IK_GOODS_ID"
 * key.
 */
package com.elrorex.component.activity;

import android.os.Bundle;
import android.view.View;

class RankingItemClickListener implements View.OnClickListener {

	final ProductRankingListActivity activity;
	private final RankingItemHolder holder;

	RankingItemClickListener(ProductRankingListActivity activity,
			RankingItemHolder holder) {
		super();
		this.activity = activity;
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		Bundle bundle = new Bundle();
		// goodsId is read at click time, so a holder rebound to other goods opens the goods it
		// currently shows.
		bundle.putString("IK_GOODS_ID", holder.goodsId);
		activity.openActivity(ProductDetailActivity.class, bundle);
	}
}

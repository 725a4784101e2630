/*
 * Forwards a tap to the item's product image by calling performClick on it, so the image's own
 * click listener runs as if the image had been tapped.
 */
package com.elrorex.component.activity;

import android.view.View;

class RankingCartProxyClickListener implements View.OnClickListener {

	final ProductRankingListActivity activity;
	private final RankingItemHolder holder;

	RankingCartProxyClickListener(ProductRankingListActivity activity,
			RankingItemHolder holder) {
		super();
		this.activity = activity;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.productImage.performClick();
	}
}

/*
 * Pull-to-refresh handler for the shop cart scroll view. Pulling down reloads the cart through the
 * owner's refreshCart, and pull-up does nothing because the scroller only pulls from the start.
 */
package com.elrorex.component.home;

import android.widget.ScrollView;

class PullRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ScrollView> {
	final ShopCartFragment owner;

	PullRefreshListener(ShopCartFragment owner) {
		this.owner = owner;
	}

	/*
     * 下拉刷新
	 */
	@Override
	public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ScrollView> refreshView) {
		owner.refreshCart();
	}

	@Override
	public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ScrollView> refreshView) {
	}
}

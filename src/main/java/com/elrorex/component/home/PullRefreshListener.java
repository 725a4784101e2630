package com.elrorex.component.home;

import android.widget.ScrollView;

/**
 * Reloads the cart when the user pulls down from the top; the pull-up callback does nothing.
 */
class PullRefreshListener implements com.handmark.pulltorefresh.library.p<ScrollView> {
	final ShopCartFragment owner;

	PullRefreshListener(ShopCartFragment owner) {
		this.owner = owner;
	}

	/*
     * 下拉刷新
	 */
	@Override
	public void a(com.handmark.pulltorefresh.library.h<ScrollView> refreshView) {
		owner.refreshCart();
	}

	@Override
	public void b(com.handmark.pulltorefresh.library.h<ScrollView> refreshView) {
	}
}

/*
 * Calls the activity's loadRankingList on every refresh gesture of the scroll view, with no
 * direction check and no state of its own.
 */
package com.elrorex.component.activity;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class RankingLoadMoreListener implements
		OnRefreshListener<ScrollView> {

	final ProductRankingListActivity activity;

	RankingLoadMoreListener(ProductRankingListActivity activity) {
		super();
		this.activity = activity;

	}

	@Override
	public void onRefresh(final PullToRefreshBase<ScrollView> refreshView) {
		activity.loadRankingList();
	}
}

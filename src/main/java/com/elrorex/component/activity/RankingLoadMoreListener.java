package com.elrorex.component.activity;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.h;
import com.handmark.pulltorefresh.library.o;

/**
 * Load-more listener for the ranking scroll view; it fetches the next ranking page.
 */
class RankingLoadMoreListener implements
		o<ScrollView> {

	final ProductRankingListActivity activity;

	RankingLoadMoreListener(ProductRankingListActivity activity) {
		super();
		this.activity = activity;

	}

	@Override
	public void a(final h<ScrollView> refreshView) {
		activity.loadRankingList();
	}
}

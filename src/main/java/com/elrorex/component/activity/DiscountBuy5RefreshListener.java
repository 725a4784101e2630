/*
 * Pull-to-refresh handler for DiscountBuyActivity5's scroll view. Pulling down clears
 * contentLayout6 and reloads via initDisplayOptions; pulling up only ends the refresh state
 * without loading more.
 */
package com.elrorex.component.activity;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class DiscountBuy5RefreshListener implements OnRefreshListener2<ScrollView> {
    final DiscountBuyActivity5 activity;

    DiscountBuy5RefreshListener(DiscountBuyActivity5 activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Clearing first stops the reload from adding rows after the old ones.
        activity.contentLayout6.removeAllViews();
        activity.initDisplayOptions();
        // Each path calls onRefreshComplete, or the pulled header or footer stays shown.
        activity.scrollRefresh.onRefreshComplete();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        activity.scrollRefresh.onRefreshComplete();
    }
}

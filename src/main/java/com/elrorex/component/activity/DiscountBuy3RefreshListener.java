/*
 * Pull-to-refresh handler for DiscountBuyActivity3's scroll view. Pulling down clears
 * contentLayout4 and reloads through initDisplayOptions; pulling up loads nothing and only ends
 * the refresh state.
 */
package com.elrorex.component.activity;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class DiscountBuy3RefreshListener implements OnRefreshListener2<ScrollView> {
    final DiscountBuyActivity3 activity;

    DiscountBuy3RefreshListener(DiscountBuyActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Old views are removed first so the reload does not add rows after them.
        activity.contentLayout4.removeAllViews();
        activity.initDisplayOptions();
        activity.refreshView.onRefreshComplete();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // onRefreshComplete is still needed here, or the pulled footer stays in its refreshing
        // state.
        activity.refreshView.onRefreshComplete();
    }
}

/*
 * Paging handler for DiscountBuyActivity4's pull-to-refresh scroll view, sharing contentLayout5,
 * goodsList and pageNumber with the activity. Pulling down resets to page 1 with an empty goods
 * list, and pulling up advances one page. Both paths clear the shown views and reload through
 * initDisplayOptions.
 */
package com.elrorex.component.activity;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

import java.util.ArrayList;

class DiscountBuy4RefreshListener implements OnRefreshListener2<ScrollView> {
    final DiscountBuyActivity4 activity;

    DiscountBuy4RefreshListener(DiscountBuyActivity4 activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        activity.contentLayout5.removeAllViews();
        // The list is replaced rather than cleared, so any other holder of the old list keeps its
        // items.
        activity.goodsList = new ArrayList<>();
        activity.pageNumber = 1;
        activity.initDisplayOptions();
        activity.refreshView.onRefreshComplete();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // For example, on page 1 a pull up sets pageNumber to 2 before reloading.
        activity.pageNumber = activity.pageNumber + 1;
        // On pull up only the views are cleared; goodsList keeps its items.
        activity.contentLayout5.removeAllViews();
        activity.initDisplayOptions();
        activity.refreshView.onRefreshComplete();
    }
}

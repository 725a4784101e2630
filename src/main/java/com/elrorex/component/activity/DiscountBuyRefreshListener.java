/*
 * Handles a pull-to-refresh on DiscountBuyActivity1's scroll view. It schedules a redraw of the
 * refresh view, re-runs the activity's display-option setup and then ends the refreshing state
 * right away.
 */
package com.elrorex.component.activity;

import android.widget.ScrollView;

/**
 * 下拉刷新监听
 */
class DiscountBuyRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<ScrollView> {

    final DiscountBuyActivity1 discountBuyActivity1;

    DiscountBuyRefreshListener(DiscountBuyActivity1 discountBuyActivity) {
        this.discountBuyActivity1 = discountBuyActivity;
    }

    @Override
    public void onRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ScrollView> refreshView) {
        // postInvalidate only queues a redraw and may be called from any thread.
        discountBuyActivity1.pullRefresh.postInvalidate();
        discountBuyActivity1.initDisplayOptions();
        // 停止刷新数据
        discountBuyActivity1.pullRefresh.onRefreshComplete();
    }

}

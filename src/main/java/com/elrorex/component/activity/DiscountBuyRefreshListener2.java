/*
 * Handles pull-to-refresh in both directions for DiscountBuyActivity2. Pulling down clears
 * contentLayout3 and asks for page "1" again. Pulling up moves requestPage forward by one and asks
 * for that page.
 */
package com.elrorex.component.activity;

import android.widget.ScrollView;

class DiscountBuyRefreshListener2 implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ScrollView> {

    final DiscountBuyActivity2 discountBuyActivity2;

    DiscountBuyRefreshListener2(DiscountBuyActivity2 discountBuyActivity2) {
        this.discountBuyActivity2 = discountBuyActivity2;
    }

    @Override
    public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ScrollView> refreshView) {
        // The container is emptied and the counter reset before the request, so the reload starts
        // from an empty list on page 1.
        discountBuyActivity2.contentLayout3.removeAllViews();
        discountBuyActivity2.requestPage = 1;
        discountBuyActivity2.buildTitledDialog("1", "12");
        // 停止刷新数据
        discountBuyActivity2.refreshView.onRefreshComplete();
    }

    @Override
    public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ScrollView> refreshView) {
        // The counter goes up before the request and whether or not it succeeds. For example, with
        // requestPage at 1, a pull-up makes it 2 and sends "2".
        discountBuyActivity2.requestPage += 1;
        discountBuyActivity2.buildTitledDialog(String.valueOf(discountBuyActivity2.requestPage), "12");
        // The refresh indicator is stopped as soon as buildTitledDialog returns, not when any
        // result arrives.
        discountBuyActivity2.refreshView.onRefreshComplete();
    }

}

package com.elrorex.component.activity;

import android.widget.ScrollView;

/**
 * 下拉刷新监听
 */
class DiscountBuyRefreshListener implements com.handmark.pulltorefresh.library.o<ScrollView> {

    final DiscountBuyActivity1 discountBuyActivity1;

    DiscountBuyRefreshListener(DiscountBuyActivity1 discountBuyActivity) {
        this.discountBuyActivity1 = discountBuyActivity;
    }

    @Override
    public void a(com.handmark.pulltorefresh.library.h<ScrollView> refreshView) {
        discountBuyActivity1.refreshView.postInvalidate();
        // 恢复参数
        discountBuyActivity1.noMoreData = false;
        discountBuyActivity1.initDisplayOptions();
        // 停止刷新数据
        discountBuyActivity1.refreshView.k();
    }

}

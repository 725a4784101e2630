package com.elrorex.component.activity;

import android.widget.ScrollView;

class DiscountBuyRefreshListener2 implements com.handmark.pulltorefresh.library.p<ScrollView> {

    final DiscountBuyActivity2 discountBuyActivity2;

    DiscountBuyRefreshListener2(DiscountBuyActivity2 discountBuyActivity2) {
        this.discountBuyActivity2 = discountBuyActivity2;
    }

    @Override
    public void a(com.handmark.pulltorefresh.library.h<ScrollView> refreshView) {
        discountBuyActivity2.contentLayout3.removeAllViews();
        discountBuyActivity2.requestPage = 1;
        DiscountBuyActivity2.loadPage(discountBuyActivity2, "1", "12");
        // 停止刷新数据
        discountBuyActivity2.refreshView.k();
    }

    @Override
    public void b(com.handmark.pulltorefresh.library.h<ScrollView> refreshView) {
        discountBuyActivity2.requestPage += 1;
        DiscountBuyActivity2.loadPage(discountBuyActivity2, String.valueOf(discountBuyActivity2.requestPage), "12");
        discountBuyActivity2.refreshView.k();
    }

}

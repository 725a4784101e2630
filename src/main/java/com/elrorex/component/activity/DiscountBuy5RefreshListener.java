package com.elrorex.component.activity;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.h;
import com.handmark.pulltorefresh.library.p;

/**
 * Pull-to-refresh handler for the DiscountBuyActivity5 scroll view.
 */
class DiscountBuy5RefreshListener implements p<ScrollView> {
    final DiscountBuyActivity5 activity;

    DiscountBuy5RefreshListener(DiscountBuyActivity5 activity) {
        this.activity = activity;
    }

    @Override
    public void a(h<ScrollView> refreshView) {
        activity.contentLayout6.removeAllViews();
        activity.initDisplayOptions();
        activity.scrollRefresh.k();
    }

    @Override
    public void b(h<ScrollView> refreshView) {
        activity.scrollRefresh.k();
    }
}

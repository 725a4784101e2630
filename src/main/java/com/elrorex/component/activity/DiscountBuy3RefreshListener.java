package com.elrorex.component.activity;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.h;
import com.handmark.pulltorefresh.library.p;

/**
 * Pull-to-refresh handler for the DiscountBuyActivity3 scroll view.
 */
class DiscountBuy3RefreshListener implements p<ScrollView> {
    final DiscountBuyActivity3 activity;

    DiscountBuy3RefreshListener(DiscountBuyActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void a(h<ScrollView> refreshView) {
        activity.contentLayout4.removeAllViews();
        activity.initDisplayOptions();
        activity.refreshView.k();
    }

    @Override
    public void b(h<ScrollView> refreshView) {
        activity.refreshView.k();
    }
}

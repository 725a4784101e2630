package com.elrorex.component.activity;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.h;
import com.handmark.pulltorefresh.library.o;

/**
 * Refresh handler for FavoriteActivity2 that simply reloads the list through initDisplayOptions.
 */
class FavoriteRefreshListener implements o<ScrollView> {
    final FavoriteActivity2 activity;

    FavoriteRefreshListener(FavoriteActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void a(h<ScrollView> refreshView) {
        activity.initDisplayOptions();
    }
}

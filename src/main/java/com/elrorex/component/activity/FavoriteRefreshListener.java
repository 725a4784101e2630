/*
 * Pull-to-refresh handler that reloads FavoriteActivity2 through initDisplayOptions on every
 * refresh. It does not call onRefreshComplete, so the refresh state is not ended here.
 */
package com.elrorex.component.activity;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class FavoriteRefreshListener implements OnRefreshListener<ScrollView> {
    final FavoriteActivity2 activity;

    FavoriteRefreshListener(FavoriteActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        activity.initDisplayOptions();
    }
}

/*
 * Pull-to-refresh handler for MyShareOrderActivity's list. Pulling down resets the list,
 * re-enables footer loading, redraws the adapter and reloads; pulling up loads via
 * initDisplayOptions without resetting.
 */
package com.elrorex.component.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class MyShareOrderRefreshListener implements OnRefreshListener2<ListView> {
    final MyShareOrderActivity activity;

    MyShareOrderRefreshListener(MyShareOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.resetList();
        activity.refreshListView.setNeedFootLoaing(true);
        // notifyDataSetChanged runs before the reload so the list view shows the reset list at
        // once.
        activity.adapter.notifyDataSetChanged();
        activity.initDisplayOptions();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.initDisplayOptions();
    }
}

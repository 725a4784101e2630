package com.elrorex.component.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.h;
import com.handmark.pulltorefresh.library.p;

/**
 * Pull-to-refresh handler for the share order list.
 */
class MyShareOrderRefreshListener implements p<ListView> {
    final MyShareOrderActivity activity;

    MyShareOrderRefreshListener(MyShareOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(h<ListView> refreshView) {
        // Refresh resets the data, turns footer loading back on and notifies the adapter before
        // reloading. Load-more just fetches more.
        activity.resetList();
        activity.refreshListView.setNeedFootLoaing(true);
        activity.adapter.notifyDataSetChanged();
        activity.initDisplayOptions();
    }

    @Override
    public void b(h<ListView> refreshView) {
        activity.initDisplayOptions();
    }
}

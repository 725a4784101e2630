/*
 * Connects the product list's pull-to-refresh gestures to the activity. A pull down calls
 * resetAndLoad(true), and a pull up calls initDisplayOptions. Nothing is held besides the activity
 * reference.
 */
package com.elrorex.component.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class ProductListRefreshListener implements OnRefreshListener2<ListView> {

	final ProductListActivity activity;

	ProductListRefreshListener(ProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.resetAndLoad(true);

	}

	@Override   
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.initDisplayOptions();

	}

}

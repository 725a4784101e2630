package com.elrorex.component.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.h;
import com.handmark.pulltorefresh.library.p;

/**
 * Refresh listener for the product list. A pull from the start reloads the list, and b calls
 * initDisplayOptions.
 */
class ProductListRefreshListener implements p<ListView> {

	final ProductListActivity activity;

	ProductListRefreshListener(ProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(h<ListView> refreshView) {
		activity.reloadGoodsForRefresh(true);

	}

	@Override   
	public void b(h<ListView> refreshView) {
		activity.initDisplayOptions();

	}

}

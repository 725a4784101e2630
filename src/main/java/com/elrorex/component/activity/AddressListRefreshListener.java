/*
 * Pull-to-refresh listener for the address list screen; each pull on the ScrollView makes the
 * owning activity reload its addresses through loadAddressList.
 */
package com.elrorex.component.activity;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

// 类AddressListRefreshListener实现OnRefreshListener<ScrollView>接口-刷新
class AddressListRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
	final AddressListActivity activity;

	AddressListRefreshListener(AddressListActivity activity){
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {// 下拉刷新
		activity.loadAddressList();// 刷新地址列表
	}

}

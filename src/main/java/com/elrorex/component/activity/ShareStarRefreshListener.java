/*
 * Pull-to-refresh listener for the share-star account list. Pulling down hands off to the
 * activity's onRefresh, and pulling up requests the account page at the current pageIndex.
 */
package com.elrorex.component.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elrorex.constant.ApiConstants;
import com.elrorex.request.ShareStarRequests;

// 类ShareStarRefreshListener实现OnRefreshListener2<ListView>接口
class ShareStarRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final ShareStarActivity activity;

	ShareStarRefreshListener(ShareStarActivity activity){
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {// 下拉刷新
		activity.onRefresh(refreshView);// 下拉执行刷新
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {// 上拉加载
		// pageIndex is not changed here; which page comes next depends on how the activity updates
		// it.
		ShareStarRequests.requestAccountPage(activity, ApiConstants.SHARE_STAR_ACCOUNT_PAGE, activity.pageIndex);// 继续请求数据
	}

}

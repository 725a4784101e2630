/*
 * Pull-to-refresh listener for the cart: pulling down reloads the cart content through
 * initDisplayOptions, and pulling up does nothing.
 */
package com.elrorex.component.activity;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

//类CartRefreshListener实现OnRefreshListener2<ScrollView>接口-执行刷新操作的监听
class CartRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView>{
	final ShoppingCarActivity activity;

	CartRefreshListener(ShoppingCarActivity activity){
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {// 下拉刷新调用
		activity.initDisplayOptions();// 加载购物车内容
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {// 上拉刷新，不处理
		
	}

}

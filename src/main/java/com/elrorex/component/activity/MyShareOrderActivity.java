/*
 * Pages through the user's evaluations in a pull-to-refresh list. initDisplayOptions requests the
 * page held in page. onSuccess appends each reply to the list shared with the adapter and moves
 * page forward; when the reply marks the end, it adds a "no more" footer and turns footer loading
 * off. An empty first reply shows an empty-state header instead. A failure resets to page 1 and
 * shows a network-error header. Refresh gestures go to MyShareOrderRefreshListener, which is built
 * with this activity.
 */
package com.elrorex.component.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.elrorex.api.model.EvaluateModel;
import com.elrorex.base.BaseActivity;
import com.elrorex.component.adapter.EvaluateAdapter;
import com.elrorex.constant.ApiConstants;
import com.elrorex.kpm.R;
import com.elrorex.request.GoodsRequests;
import com.elrorex.utils.ViewFactory;
import com.elrorex.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 我的晒单（评价）列表
 */
public class MyShareOrderActivity extends BaseActivity {

	PullToRefreshListView refreshListView;
	EvaluateAdapter adapter;
	private List<EvaluateModel> orderList;
	private int page = 1;
	/**
	 * 是否已经是最后一页
	 */
	private boolean isEnd = false;
	/**
	 * 是否第一次加载
	 */
	private boolean isFirstLoad = true;
	/**
	 * footer
	 */
	private View footerView;
	/**
	 * 无网络视图
	 */
	private View netErrorHeaderView;

	/**
	 * 无数据View
	 */
	private View emptyHeaderView;

	/**
	 * 请求当前页数据
	 */
	final void initDisplayOptions() {
		// Sends the current page number and access token; the reply comes back under the
		// MY_EVALUATE_LIST tag.
		GoodsRequests.requestGoodsPage(null,
				page, getAccessToken(), this, ApiConstants.MY_EVALUATE_LIST, false,this);

	}

	/**
	 * 重置列发
	 */
	final void resetList() {
		// Restores first-page state and empties the list the adapter shows, so the next request
		// starts again from page 1.
		page = 1;
		isEnd = false;
		isFirstLoad = true;
		orderList.clear();
		((ListView) refreshListView.getRefreshableView())
				.removeFooterView(footerView);
	}

	@Override
	public void onSuccess(JSONObject models, String tag) {
		try {
			JSONObject result = new JSONObject(models.optString("result"));
			// Once the last page has arrived, later replies are ignored until resetList runs;
			// finally still dismisses loading.
			if (isEnd) {
				return;
			}
			// isEnd becomes true unless endFlg is exactly "1", so "0", an empty value or a missing
			// field all end paging.
			isEnd = !"1".equals(result.optString("endFlg"));
			List<EvaluateModel> moList = ViewUtils.parseJsonList(
					result.getJSONArray("evaluateInfo"), EvaluateModel.class);
			((ListView) refreshListView.getRefreshableView())
					.removeHeaderView(emptyHeaderView);
			((ListView) refreshListView.getRefreshableView())
					.removeHeaderView(netErrorHeaderView);
			// The empty view is only for the first load. A later empty page adds nothing but still
			// moves page forward.
			if (isFirstLoad && moList.size() == 0) {
				if (emptyHeaderView == null) {
					emptyHeaderView = ViewFactory.createDatalessView(this,
							R.drawable.less_share_order, R.string.mrsd);
				}
				((ListView) refreshListView.getRefreshableView())
						.addHeaderView(emptyHeaderView, null, true);
				cSetFocus(emptyHeaderView);
				refreshListView.setNeedFootLoaing(false);
			} else {
				((ListView) refreshListView.getRefreshableView())
						.removeHeaderView(netErrorHeaderView);
				orderList.addAll(moList);
				// After page 1 loads, page becomes 2, so the next request asks for the following
				// page.
				page++;
				adapter.notifyDataSetChanged();
				refreshListView.onRefreshComplete();
				if (isEnd) {
					if (footerView == null) {
						footerView = ViewFactory.createNoMoreTextView(this);
					}
					((ListView) refreshListView.getRefreshableView())
							.removeFooterView(footerView);
					((ListView) refreshListView.getRefreshableView())
							.addFooterView(footerView, null, false);
					refreshListView.setNeedFootLoaing(false);
				}
			}
			// Cleared after the first reply is handled, even one with no items, so later empty
			// pages never show the empty view.
			isFirstLoad = false;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			dismissLoading();
			refreshListView.onRefreshComplete();
		}

	}

	@Override
	public void onFailure(JSONObject models, String tag) {
		// A failure discards all loaded items, so the next request starts again from page 1.
		resetList();
		refreshListView.onRefreshComplete();
		adapter.notifyDataSetChanged();
		((ListView) refreshListView.getRefreshableView())
				.removeHeaderView(netErrorHeaderView);
		((ListView) refreshListView.getRefreshableView())
				.removeHeaderView(emptyHeaderView);
		// The error view is built once and reused on later failures.
		if (netErrorHeaderView == null) {
			netErrorHeaderView = ViewFactory.createDatalessView(
					MyShareOrderActivity.this, R.drawable.net_less,
					R.string.net_less_pull_reflash);
		}
		refreshListView.setNeedFootLoaing(false);
		((ListView) refreshListView.getRefreshableView()).addHeaderView(
				netErrorHeaderView, null, true);
		dismissLoading();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_title_right:
			openActivityPlain(MyOrderActivity.class);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_mycomment);
		((TextView) findViewById(R.id.head_title_text))
				.setText(getString(R.string.person_pinglun));
		setBackVisible(true);
		View listView = ViewFactory
				.createTopableListViewNoTop(MyShareOrderActivity.this);
		((LinearLayout) findView(R.id.ll_main)).addView(listView);
		// The factory keeps the pull-to-refresh list in the returned view's tag.
		refreshListView = (PullToRefreshListView) listView.getTag();
		orderList = new ArrayList<EvaluateModel>();
		adapter = new EvaluateAdapter(MyShareOrderActivity.this,
				orderList);
		refreshListView.setAdapter(adapter);
		((ListView) refreshListView.getRefreshableView())
				.setHeaderDividersEnabled(false);
		((ListView) refreshListView.getRefreshableView()).setDivider(null);
		// The loading view shown here is dismissed by both onSuccess and onFailure.
		showLoading();
		initDisplayOptions();
		// Only pull-down refresh is enabled as a gesture. Loading more from the footer is switched
		// on separately and turned off once the end is reached.
		refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		refreshListView.setNeedFootLoaing(true);
		refreshListView
				.setOnRefreshListener(new MyShareOrderRefreshListener(this));

	}

	@Override
	public void onResume() {
		super.onResume();
	}

}

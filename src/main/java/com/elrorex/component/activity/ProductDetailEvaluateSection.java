/*
 * Shows a product's evaluations inside a pull-to-refresh scroll view and pages through them. A
 * pull down clears the rows and requests page 1, and a pull up requests the page held in
 * pageIndex. Both send the response back through onResponse, which hands good responses to
 * parseEvaluates and the rest to onRequestError. parseEvaluates reads the end flag into the
 * activity's noMorePages field, and appendEvaluates adds one row per evaluation, bumping pageIndex
 * only after rows are added. Each response path ends by dismissing the loading dialog and
 * completing the refresh.
 */
package com.elrorex.component.activity;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.a_2;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.elrorex.api.model.EvaluateModel;
import com.elrorex.common.widget.JsonCallback;
import com.elrorex.constant.ApiConstants;
import com.elrorex.kpm.R;
import com.elrorex.request.GoodsRequests;
import com.elrorex.utils.ViewFactory;
import com.elrorex.utils.ViewUtils;

import java.util.List;

import org.json.JSONObject;

class ProductDetailEvaluateSection implements OnRefreshListener2<ScrollView>,JsonCallback{

	final ProductDetailActivity activity;
	private PullToRefreshScrollView refreshLayout;
	/**
	 * Next page to request; it starts at 1 and is set back to 1 by a pull down.
	 */
	private int pageIndex;
	private LinearLayout contentLayout;
	private a_2 scrollContent;
	private View footerView;
	private View emptyView;
	private View netErrorView;
	

	public ProductDetailEvaluateSection(ProductDetailActivity activity,View view) {
		this.activity=activity;
		pageIndex=1;
		LinearLayout ll_c = (LinearLayout) activity.findViewIn(view,R.id.ll_c);
		View scrollView = ViewFactory.createTopableScrollView((Activity) activity);
		ll_c.addView(scrollView);
		// The factory-built view carries its PullToRefreshScrollView in its tag, and only pulls
		// from the start are enabled on it.
		refreshLayout = (PullToRefreshScrollView) scrollView.getTag();
		refreshLayout.setMode(Mode.PULL_FROM_START);
		scrollContent = (a_2) refreshLayout.getRefreshableView();
		contentLayout=new LinearLayout(activity);
		((ScrollView)refreshLayout.getRefreshableView()).addView(contentLayout, new LinearLayout.LayoutParams(-1,-1));
		refreshLayout.setOnRefreshListener(this);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		// The top padding is 150 raw pixels, not dp.
		contentLayout.setPadding(0, 150, 0, 0);
		footerView=ViewFactory.createNoMoreTextView(activity);
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ScrollView> refreshView) {
		// A pull restarts from page 1, so the old rows and the noMorePages flag are cleared before
		// the new request goes out.
		activity.noMorePages=false;
		
		pageIndex=1;
		// Clearing all rows also removes the footer, so it can be added again later without
		// already having a parent.
		contentLayout.removeAllViews();
		refreshLayout.setNeedFootLoaing(true);
		GoodsRequests.requestGoodsPage(activity.goodsId2, pageIndex, activity.getAccessToken(),activity, ApiConstants.GOODS_EVALUATE_LIST,false, this);
	}

	@Override
	public void onResponse(JSONObject resp, String tag) {
		if(activity.checkResponse(resp)){
			parseEvaluates(resp,tag);
		}else{
			onRequestError(resp, tag);
		}
		
		
	}

	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<ScrollView> refreshView) {
		// pageIndex already points one past the last page shown, because appendEvaluates
		// increments it after each non-empty page; for example, after pages 1 and 2 are appended
		// it is 3.
		GoodsRequests.requestGoodsPage(activity.goodsId2, pageIndex, activity.getAccessToken(),activity, ApiConstants.GOODS_EVALUATE_LIST,false, this);

	}

	public void onRequestError(JSONObject resp, String tag) {
		// The network error view is built once and reused. On the first page, foot loading is also
		// turned off.
		if (netErrorView == null) {
			netErrorView = ViewFactory.createDatalessView(activity,
					R.drawable.net_less, R.string.net_less_pull_reflash);
			scrollContent.setNetErrView(netErrorView);
		}
		if (pageIndex == 1) {
			refreshLayout.setNeedFootLoaing(false);
			scrollContent.a(true);
		}
		activity.dismissLoading();
		refreshLayout.onRefreshComplete();
	
	}

	public void parseEvaluates(final JSONObject resp,
			final String tag) {
		JSONObject data = null;
		try {
			// "result" holds JSON as a string, so it is parsed a second time. Any parse failure or
			// missing "evaluateInfo" array is only printed, and the finally block still stops the
			// loading.
			data = new JSONObject(resp.optString("result"));
			// An endFlg of "1" means more pages follow. Any other value, including a missing one,
			// sets noMorePages.
			activity.noMorePages=!"1".equals(data.optString("endFlg"));
			List<EvaluateModel> appendEvaluateList = ViewUtils.parseJsonList(data.getJSONArray("evaluateInfo"), EvaluateModel.class);
			appendEvaluates(appendEvaluateList);
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			activity.dismissLoading();
			refreshLayout.onRefreshComplete();
		}
	}
	
	void appendEvaluates(List<EvaluateModel> evaluateList) {
		// A null or empty first page shows the empty view and disables foot loading. pageIndex
		// stays 1, so a later pull up asks for page 1 again.
		if (pageIndex == 1 && (evaluateList == null || evaluateList.size() == 0)) {
			if (emptyView == null) {
				emptyView = ViewFactory.createDatalessView(activity,
						R.drawable.less_share_order, R.string.mrsd);
			}

			// Removing before adding keeps the cached emptyView from being added while it already
			// has a parent, which Android rejects.
			contentLayout.removeView(emptyView);
			contentLayout.addView(emptyView);
			refreshLayout.setNeedFootLoaing(false);
			return;
		}

		
		for (EvaluateModel evaluateModel : evaluateList) {
			contentLayout.addView(activity.bindGoodsEvaluateItem(evaluateModel,
					View.inflate(activity, R.layout.item_goods_detail_pinglun,
							null)));
		}
		pageIndex = pageIndex+1;
		// For example, an endFlg of "0" makes noMorePages true, so the footer is appended below
		// the new rows and foot loading is switched off.
		if (activity.noMorePages) {
			contentLayout.addView(footerView);
			refreshLayout.setNeedFootLoaing(false);
		} else {
			refreshLayout.setNeedFootLoaing(true);
		}

	}

}

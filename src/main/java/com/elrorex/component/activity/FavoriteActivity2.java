/*
 * Lists the user's favorite goods, gathering every page before showing any. onCreate builds the
 * swipe list inside a pull-to-refresh scroll view through initView, and each onResume calls
 * initDisplayOptions to request page pageNumber. While the server reports endFlg "1" with items,
 * onSuccess buffers them in pageGoods and requests the next page. A reply with endFlg "0", or "1"
 * with no items, replaces goodsList with the buffer plus that page, resets pageNumber to 1 and
 * refreshes the adapter or shows an empty header. Failures swap in a network-error header instead.
 */
package com.elrorex.component.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fortysevendeg.swipelistview.SwipeListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.elrorex.api.model.AddressModel;
import com.elrorex.api.model.GoodsModel;
import com.elrorex.api.param.BaseParam;
import com.elrorex.base.BaseActivity;
import com.elrorex.common.widget.JsonCallback;
import com.elrorex.component.adapter.FavoriteAdapter;
import com.elrorex.constant.ApiConstants;
import com.elrorex.kpm.R;
import com.elrorex.utils.ViewFactory;
import com.elrorex.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的商品收藏
 */
public class FavoriteActivity2 extends BaseActivity implements View.OnClickListener, JsonCallback {
	/** 列表数据源 */
	private List<GoodsModel> goodsList;
	/** 列表适配器 */
	private FavoriteAdapter goodsAdapter;
	/** 刷新视图 */
	private PullToRefreshScrollView refreshView;
	/** 从订单确认页面跳转的标示 */
	private boolean fromOrderConfirm = false;
	
	SwipeListView swipeListView;
	TextView favoriteCountView;
	/**
	 * Holds the items of earlier pages in the current chain until the final page arrives.
	 */
	private List<GoodsModel> pageGoods;
	
	//第一页值为1
	private int pageNumber = 1;
	/** 内容容器 */
	private LinearLayout contentLayout7;

	/**
	 * Created once, on the first empty result, and reused as a list header whenever the final list
	 * is empty.
	 */
	private View emptyView;

	private View netErrorView;
	/** 地址信息 */
	private List<AddressModel> addressList;

	/**
	 * 网络请求获取数据
	 */
	public void initDisplayOptions() {
		BaseParam param = new BaseParam();
		param.setAccessToken(getAccessToken());
		// Sends pageFlg "3" and the current page number with the access token; the reply is tagged
		// FAVORITE_LIST, the only tag onSuccess acts on.
		param.setPageFlg("3");
		param.setPageCount(pageNumber + "");
		sendRequest(ApiConstants.FAVORITE_LIST, param.toParam(), ApiConstants.FAVORITE_LIST);
	}
	
	/**
	 * 初始化商品列表
	 */
	public void initView() {
		//添加页面元素
		addressList = new ArrayList<AddressModel>();
		// These lists must exist before the first reply arrives; onCreate runs this method before
		// onResume sends the first request.
		goodsList = new ArrayList<GoodsModel>();
		pageGoods = new ArrayList<GoodsModel>();
		
		LinearLayout ll = (LinearLayout) findView(R.id.ll_address);
		//顶部可被隐藏的刷新控件
		View scrollView = ViewFactory.createTopableScrollView((Activity)this);
		ll.addView(scrollView);
		
		refreshView = (PullToRefreshScrollView) scrollView.getTag();
		// 刷新监听
		refreshView.setOnRefreshListener(new FavoriteRefreshListener(this));
		
		contentLayout7 = new LinearLayout(this.context);
		contentLayout7.setOrientation(LinearLayout.VERTICAL);
		((ScrollView) refreshView.getRefreshableView()).addView(contentLayout7);
		
		swipeListView = (SwipeListView) getLayoutInflater().inflate(
				R.layout.item_shoppcar_swlistview, null);
		// The adapter gets goodsList, this activity as listener and the refresh view; later
		// replies refill goodsList and call notifyDataSetChanged.
		goodsAdapter = new FavoriteAdapter(this, goodsList, swipeListView, this, refreshView);
		contentLayout7.addView(swipeListView);
		swipeListView.setAdapter(goodsAdapter);
		swipeListView.setSwipeListViewListener(new FavoriteSwipeListener(this));
	}

	@Override
	public void onSuccess(JSONObject response, String method) {
		try {
			
			// endFlg "1" with an empty evaluateInfo ends the chain and shows only the buffered
			// pages; a reply without result throws a NullPointerException, which is caught below.
			if (method.equals(ApiConstants.FAVORITE_LIST)
					&& response.optJSONObject("result").getString("endFlg")
							.equals("1")&&response.optJSONObject("result").getJSONArray("evaluateInfo").length()==0) {
				JSONObject result11 = new JSONObject(response
						.optString("result"));
				
				JSONArray evaluateArray = result11.getJSONArray("evaluateInfo");
				//显示收藏数据
				goodsList.clear();
				String goodsKeepcount=response.optJSONObject("result").getString("goodsKeepCount");
				favoriteCountView.setText(goodsKeepcount);
				// Buffered pages come first, so items keep page order; for example 10 buffered
				// items plus 3 on this page give 13 rows.
				goodsList.addAll(pageGoods);
				pageGoods.clear();
				// Reset so that the next resume or refresh starts again at page 1.
				pageNumber = 1;
				for (int i = 0; i < evaluateArray.length(); i++) {
					GoodsModel goods12 = ViewUtils.parseJson(evaluateArray
							.getJSONObject(i), GoodsModel.class);
					goodsList.add(goods12);
				}
				//列表为空时显示空视图，否则通知刷新数据
				swipeListView.removeHeaderView(netErrorView);
				swipeListView.removeHeaderView(emptyView);
				if (goodsList.size() > 0) {				
					goodsAdapter.notifyDataSetChanged();
					swipeListView.g();
				} else {
					if (emptyView == null) {
						emptyView = ViewFactory.createOptionalDatalessView(this,0,0);
					}
					
					goodsAdapter.notifyDataSetChanged();
					// The adapter is detached while the header is added and then reattached, the
					// order older ListView versions require for addHeaderView.
					swipeListView.setAdapter(null);
					swipeListView.addHeaderView(emptyView, null, false);
					swipeListView.setAdapter(goodsAdapter);
				}
			}else if(method.equals(ApiConstants.FAVORITE_LIST)
					&& response.optJSONObject("result").getString("endFlg")
					.equals("1")){
				// endFlg "1" with items: the page is only buffered, and neither the list nor the
				// count label changes.
				JSONObject result14 = new JSONObject(response
						.optString("result"));
				// 暂存本页数据并请求下一页
				JSONArray evaluateArray4 = result14.getJSONArray("evaluateInfo");
				for (int i = 0; i < evaluateArray4.length(); i++) {
					GoodsModel goods12 = ViewUtils.parseJson(evaluateArray4
							.getJSONObject(i), GoodsModel.class);
					pageGoods.add(goods12);
				}
				// The buffered pages are shown and cleared once the last page arrives.
				pageNumber++;
				initDisplayOptions();
				
			}else if(method.equals(ApiConstants.FAVORITE_LIST)
					&& response.optJSONObject("result").getString("endFlg")
					.equals("0")){
				// endFlg "0" is handled like the empty final page, but this page's items are
				// appended after the buffer.
				JSONObject result11 = new JSONObject(response
						.optString("result"));
				
				JSONArray evaluateArray = result11.getJSONArray("evaluateInfo");
				//显示收藏数据
				goodsList.clear();
				String goodsKeepcount=response.optJSONObject("result").getString("goodsKeepCount");
				favoriteCountView.setText(goodsKeepcount);
				goodsList.addAll(pageGoods);
				pageGoods.clear();
				pageNumber = 1;
				for (int i = 0; i < evaluateArray.length(); i++) {
					GoodsModel goods12 = ViewUtils.parseJson(evaluateArray
							.getJSONObject(i), GoodsModel.class);
					goodsList.add(goods12);
				}
				//列表为空时显示空视图，否则通知刷新数据
				swipeListView.removeHeaderView(netErrorView);
				swipeListView.removeHeaderView(emptyView);
				if (goodsList.size() > 0) {				
					goodsAdapter.notifyDataSetChanged();
					swipeListView.g();
				} else {
					if (emptyView == null) {
						emptyView = ViewFactory.createOptionalDatalessView(this,0,0);
					}
					
					goodsAdapter.notifyDataSetChanged();
					swipeListView.setAdapter(null);
					swipeListView.addHeaderView(emptyView, null, false);
					swipeListView.setAdapter(goodsAdapter);
				}
			}
		} catch (Exception e) {
			// dismissLoading runs here only when parsing throws.
			dismissLoading();
			e.printStackTrace();
		} finally {
			// Runs after every reply, including intermediate pages that have just sent the next
			// request, so the refresh indicator stops before the chain finishes.
			waitForLayout(contentLayout7);
			refreshView.onRefreshComplete();
		}
	}

	@Override
	public void onFailure(JSONObject response, String method) {
		dismissLoading();
		// pageGoods and pageNumber are left unchanged, so a failure in the middle of a chain keeps
		// the buffered items and the advanced page number.
		addressList.clear();
		refreshView.onRefreshComplete();
		goodsAdapter.notifyDataSetChanged();
		swipeListView.setAdapter(null);
		swipeListView.removeHeaderView(netErrorView);
		swipeListView.removeHeaderView(emptyView);
		// The error view is built once and reused; both old headers are removed first so that only
		// this one shows.
		if (netErrorView == null) {
			netErrorView = ViewFactory.createDatalessView(this, R.drawable.net_less, R.string.net_less_pull_reflash);
		}
		swipeListView.addHeaderView(netErrorView, null, false);
		swipeListView.setAdapter(goodsAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shoppingcar_button_delete:
			//移除收藏商品
			showConfirmDialog(R.string.system_tip, R.string.is_cancel_keep, new FavoriteRemoveListener(this, v));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentLayout(R.layout.activity_myfavorite);
		
		TextView headText = (TextView) this.findView(R.id.head_title_text);
		favoriteCountView = (TextView) this.findView(R.id.favoritenum);
		headText.setText("我的收藏");
		setBackVisible(true);
		
		initView();
		
		String fromActivity = getIntent().getStringExtra("fromActivity");
		// fromOrderConfirm becomes true only when the extra exactly equals "OrderConfrimActivity".
		if ("OrderConfrimActivity".equals(fromActivity)) {
			fromOrderConfirm = true;
		}

	}
	
	@Override
	protected void onResume() {
		// Reloads on every resume, so returning to the screen starts a request chain from the
		// current pageNumber.
		initDisplayOptions();
		super.onResume();
	}
}

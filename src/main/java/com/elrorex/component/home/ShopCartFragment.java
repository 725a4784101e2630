/*
 * Shopping-cart screen that asks the host for the cart whenever it becomes visible or is pulled
 * down, then turns the reply into one swipe list per warehouse, stacked in a scrolling column.
 * Per-warehouse subtotals and counts live in parallel lists indexed by group position; adapters
 * update them through CartTotalListener, which drives the title count and the total price. The
 * checkout button sends an order-confirm request, and its reply opens the order confirmation
 * screen. Failures and empty carts swap the column's content for a placeholder and hide the bottom
 * bar, while an identical consecutive cart reply skips the rebuild.
 */
package com.elrorex.component.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fortysevendeg.swipelistview.SwipeListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.elrorex.api.model.ShopCartInfoModel;
import com.elrorex.api.model.WarehouseModel;
import com.elrorex.api.param.BaseParam;
import com.elrorex.base.BaseActivity;
import com.elrorex.base.BaseFragment;
import com.elrorex.component.activity.HomeActivity;
import com.elrorex.component.activity.OrderConfrimActivity;
import com.elrorex.component.adapter.ShopCartAdapter;
import com.elrorex.constant.ApiConstants;
import com.elrorex.constant.MainTab;
import com.elrorex.kpm.R;
import com.elrorex.utils.ViewFactory;
import com.elrorex.utils.ViewUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class ShopCartFragment extends BaseFragment implements View.OnClickListener {

	private RelativeLayout meLayout;

	private RelativeLayout topBar = null;
	private PullToRefreshScrollView pullScroller;//可下拉刷新的ScrollView
	LinearLayout layout;//显示数据的容器
	/**
	 * Layout inflated in onCreateView; it must contain meLayout, tv_total, btn_js and ll_js.
	 */
	private int contentId=0;//内容布局id

	TextView tv_total_price;//总价
	TextView title;//标题

	/**
	 * Reset to null on error so the next successful reply always rebuilds.
	 */
	private JSONObject lastObj;//上一次请求的结果

	RelativeLayout bottomLayout;
	private Button btnBuy;//结算按钮

	View nullView,failView;//空购物车布局，请求失败布局

	// 商家列表
	List<WarehouseModel> allData = new ArrayList<WarehouseModel>();
	/**
	 * carDatas, dataSaveList and dataSaveNum get one entry per warehouse in the order
	 * exportWarehouseView adds them, so index i means the same group in each.
	 */
	List<List<ShopCartInfoModel>> carDatas;//保存购物车所有列表的数据集合

	List<BigDecimal> dataSaveList;//购物车小计总金额每一个商家的总价集合
	List<Integer> dataSaveNum;//每一个商家的商品数量集合

	/**
	 * Filled by CheckoutClickListener with the detail numbers of the checked items.
	 */
	ArrayList<String> cartDetailNo;//购物车cartDetailNo

	@SuppressLint("ValidFragment")
	public ShopCartFragment(int contentid){
		contentId=contentid;

	}

	@Override
	public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
		// Marks the cart as shown so onResume reloads it; the field starts as true.
		isHidden = false;
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(contentId, container, false);// 关联到主内容容器

		//获取布局
		meLayout = (RelativeLayout) view.findViewById(R.id.meLayout);

		//创建头部
		topBar = createTopBar(meLayout, MainTab.SHOPPINGCAR.ordinal(), getActivity());

		title = (TextView) topBar.findViewById(R.id.topbar_text_name);
		// The title shows (0) until CartTotalListener reports real counts.
		title.setText(getString(R.string.shoppingcar)+"(0)");

		//可以下拉刷新的的ScrollView
		View child = ViewFactory.createScrollViewNoTop((BaseActivity) getActivity());
		// The created view carries its PullToRefreshScrollView as its tag.
		pullScroller = (PullToRefreshScrollView) child.getTag();

		//创建显示数据的容器
		layout = new LinearLayout(host);
		layout.setOrientation(LinearLayout.VERTICAL);

		ScrollView scrollView = (ScrollView) pullScroller.getRefreshableView();
		// Every warehouse list is added to this one vertical layout inside the scroll view.
		scrollView.addView(layout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

		pullScroller.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
		pullScroller.setBackgroundColor(getResources().getColor(R.color.shopCar_bg));

		//获取总价和结算布局

		tv_total_price = (TextView) view.findViewById(R.id.tv_total);
		btnBuy = (Button) view.findViewById(R.id.btn_js);
		bottomLayout = (RelativeLayout) view.findViewById(R.id.ll_js);

		pullScroller.setOnRefreshListener(new PullRefreshListener(this));

		//布局处理
		RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Places the scroller between the top bar and the checkout bar ll_js.
		ll.addRule(RelativeLayout.BELOW, topBar.getId());
		ll.addRule(RelativeLayout.ABOVE, R.id.ll_js);
		meLayout.addView(child, ll);

		return view;
	}

	boolean isHidden = true;



	/**
	 * Sends the access token when it is non-empty and the anonymous cart id otherwise;
	 * getAccessToken must not return null or equals throws. The fragment becomes the host callback
	 * first, so SHOP_CART replies reach onSuccess and onError.
	 */
	final void refreshCart() {
		BaseParam param = new BaseParam();
		final String accessToken = host.getAccessToken();
		if (!accessToken.equals("")) {
			param.setAccessToken(accessToken);//token
		} else {
			param.setCartID(host.getCarId());//购物车id
		}
		host.setCallback(this);
		host.sendRequest(ApiConstants.SHOP_CART, param.toParam(), ApiConstants.SHOP_CART);
	}

	/**
	 * Builds one warehouse block: a header with the name and a select-all box, a ShopCartAdapter
	 * over that warehouse's items, and zero-valued slots appended to the parallel lists. position
	 * must equal the new slot's index, because CartTotalListener replaces slots by position.
	 */
	private void exportWarehouseView(int position, WarehouseModel data1, int i) {
		/**
		 *body是SwipeListView */
		SwipeListView child = (SwipeListView) inflater.inflate(R.layout.item_shoppcar_swlistview, null);
		/**
		 * View.item_shoppcar_swlistview
		 * SwipeListView的HeadLayout
		 * shoppcar_head
		 *  */
		View headChild = inflater.inflate(R.layout.item_shoppcar_head, null);
		child.addHeaderView(headChild);
		if (i == 0) {
            child.findViewById(R.id.head_bg).setVisibility(View.GONE);//第一个商家不显示顶部背景
        }
		//显示商家
		((TextView) child.findViewById(R.id.tv_title)).setText(data1.getWarehouseName());//商家名称
		//商家开关
		CheckBox cb_all = (CheckBox) child.findViewById(R.id.cb_all);
		headChild.setOnClickListener(new CheckAllClickListener(this,cb_all));

		// Created only if absent; onSuccess normally supplies fresh lists before refreshUi, so
		// slots start again at index 0.
		if (carDatas == null)
			carDatas = new ArrayList<List<ShopCartInfoModel>>();
		//取出每一个商家的商品列表
		List<ShopCartInfoModel> list1 = data1.getShopCartInfo();

		if (dataSaveList == null)
			dataSaveList = new ArrayList<BigDecimal>();//总价
		if (dataSaveNum == null)
			dataSaveNum = new ArrayList<Integer>();//商品数量
		//默认是0
		dataSaveList.add(new BigDecimal(0.0));
		dataSaveNum.add(0);

		ShopCartAdapter adapter = new ShopCartAdapter(list1, child,
				host,cb_all,tv_total_price,btnBuy,position,layout);


		carDatas.add(list1);

		adapter.summaryListener = new CartTotalListener(this);

		// Reattached for every warehouse on the single button; any one instance reads all groups.
		btnBuy.setOnClickListener(new CheckoutClickListener(this));

		child.setAdapter(adapter);

		// Removes this warehouse from allData once its item list is empty.
		child.setSwipeListViewListener(new SwipeDeleteListener(this,child,data1));

		layout.addView(child);
	}

	/**
	 * Clears the column first so a rebuild never duplicates blocks, then adds one block per
	 * warehouse, passing the index as both position and i.
	 */
	private void refreshUi() {
		//移除布局中的child
		layout.removeAllViews();
		for (int i = 0; i < allData.size(); i++) {
			exportWarehouseView(Integer.valueOf(i), allData.get(i), i);
		}
	}

	@Override
	public void onSuccess(JSONObject obj, String requestName) {
		try {
			if (requestName.equals(ApiConstants.ORDER_CONFIRM)) {  //选择商品跳转到订单确认信息
				Bundle bundle = new Bundle();
				// The result field holds JSON text and is parsed again here; a missing result or
				// goodsInfo throws and is caught below.
				JSONObject resultObj = new JSONObject(obj.optString("result"));
				JSONArray arr = resultObj.getJSONArray("goodsInfo");
				for (int i = 0; i < arr.length(); i++) {
					// If any returned goods id matches HomeActivity.lastGoodsId, the bundle gets
					// QR_Type Android-1.
					if (HomeActivity.lastGoodsId != null && arr.getJSONObject(i).optString("goodsID").equals(HomeActivity.lastGoodsId))
						bundle.putString("QR_Type", "Android-1");
				}
				bundle.putString("IK_COMMON", resultObj.toString());
				host.openActivity(OrderConfrimActivity.class, bundle);
			} else if (requestName.equals(ApiConstants.SHOP_CART)) {  //刷新等
				JSONObject obj1 = obj.getJSONObject("result");

				//判断上一次请求结果是否等于这次的
				if (lastObj == null || !lastObj.toString().equals(obj1.toString())) {
					lastObj = obj1;
					allData = ViewUtils.parseJsonList(obj1.optJSONArray("warehouse"), WarehouseModel.class);
					if (allData.size() == 0) {
						layout.removeAllViews();
						// The empty-cart placeholder is created once and reused.
						if (nullView==null) {
							nullView = ViewFactory.createDatalessLinearView(host,R.drawable.less_car,R.string.car_less);//空购物车
						}

						nullView.setBackgroundResource(R.color.shopCar_bg);
						bottomLayout.setVisibility(View.GONE);
						layout.addView(nullView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
						title.setText(getString(R.string.shoppingcar)+"(0)");

					} else {
						// Fresh parallel lists make the slot indices restart at 0 for the rebuilt
						// groups.
						carDatas = new ArrayList<List<ShopCartInfoModel>>();
						dataSaveList = new ArrayList<BigDecimal>();
						dataSaveNum = new ArrayList<Integer>();
						refreshUi();//所有ui的初始化

						bottomLayout.setVisibility(View.VISIBLE);

					}
				} else {
					// Unchanged reply: nothing is rebuilt and only the loading indicator is
					// closed.
					host.dismissLoading();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs even after a parse failure, so the pull indicator always stops. Cart replies
			// hand off to waitForLayout on the column; other replies only close the loading
			// indicator.
			pullScroller.onRefreshComplete();
			if (requestName.equals(ApiConstants.SHOP_CART)) {
				host.waitForLayout(layout);
			} else {
				host.dismissLoading();
			}
		}

	}

	@Override
	public void onError(JSONObject obj, String requestName) {
		// Only cart failures show the retry placeholder; every failure closes the loading and
		// refresh indicators.
		if (requestName.equals(ApiConstants.SHOP_CART)) {
			lastObj = null;//重新刷新
			layout.removeAllViews();

			if (failView==null){
				failView = ViewFactory.createDatalessView(host,R.drawable.net_less,R.string.net_less_pull_reflash);
			}
			failView.setBackgroundResource(R.color.shopCar_bg);
			bottomLayout.setVisibility(View.GONE);
			layout.addView(failView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		}
		host.dismissLoading();//关闭进度条
		pullScroller.onRefreshComplete();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Reloads only while the fragment is shown; onHiddenChanged triggers its own reload when
		// the fragment is revealed.
		if (!isHidden) {
			refreshCart();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		isHidden = hidden;
		if (!hidden)
			refreshCart();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

}

/*
 * Shows a sakura content page: a header with a background, a logo and texts, and a three-tab pager
 * of SakuraFragment pages, all inside a pull-to-refresh scroll view. On API 23 and above, onCreate
 * first checks the location and phone-state permissions and requests any that are missing. When
 * the IK_COMMON extra is "020012", it requests home content. onSuccess passes the SAKURA_CONTENT
 * response through parseSakura to showSakuraHeader while parseEnabled is true, and forwards
 * "subSakra" responses to the callback. A granted permission result rebuilds the layout and
 * requests content again.
 */
package com.elrorex.component.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.elrorex.api.model.SakuraModel;
import com.elrorex.base.BaseActivity;
import com.elrorex.component.adapter.TabFragmentAdapter;
import com.elrorex.component.customview.TabPageIndicator;
import com.elrorex.component.home.SakuraFragment;
import com.elrorex.constant.ApiConstants;
import com.elrorex.kpm.R;
import com.elrorex.request.CampaignRequests;
import com.elrorex.request.ContentRequests;
import com.elrorex.utils.ViewFactory;
import com.elrorex.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class DiscountBuyActivity1 extends BaseActivity implements View.OnClickListener {

	/**
	 * Three tab pages, numbered 1 to 3, created anew each time a header is shown.
	 */
	SakuraFragment firstTab, secondTab, thirdTab;
	private LinearLayout contentLayout10;
	PullToRefreshScrollView pullRefresh;
	String campaignId;
	String title;
	private String type;
	private String imageUrl;
	/**
	 * 指示器
	 */
	private TabPageIndicator tabIndicator;
	/**
	 * 内容区ViewPager
	 */
	private ViewPager pager;
	/**
	 * 是否需要解析
	 */
	Boolean parseEnabled = true;
	/**
	 * 内容区Adapter
	 */
	private TabFragmentAdapter pagerAdapter;

	/**
	 * Read only by onFailure, which shows the goods error dialog while it is 1.
	 */
	int page = 1;

	/**
	 * Fragment列表
	 */
	private List<Fragment> tabFragments = new ArrayList<Fragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The permission check runs before the layout is set; the system answers later in
		// onRequestPermissionsResult.
		if (Build.VERSION.SDK_INT >= 23) {
			openDiscountBuy();//如果SDK版本大于等于23，就申请权限
		}
		setContentLayout(R.layout.activity_discountbuy1);
		// 设置View
		LinearLayout ll = (LinearLayout) findView(R.id.ll_content1);
		View scrollTopLayout = ViewFactory.createScrollViewNoTop(this);
		ll.addView(scrollTopLayout);
		contentLayout10 = new LinearLayout(context);
		contentLayout10.setOrientation(LinearLayout.VERTICAL);
		pullRefresh = (PullToRefreshScrollView) scrollTopLayout.getTag();
		pullRefresh.setNeedFootLoaing(false);
		// A pull from either end triggers DiscountBuyRefreshListener; footer loading stays off.
		pullRefresh.setMode(Mode.BOTH);
		((ScrollView) pullRefresh.getRefreshableView()).addView(contentLayout10);
		pullRefresh.setOnRefreshListener(new DiscountBuyRefreshListener(this));

		type = getIntent().getStringExtra("IK_COMMON");
		// IK_COMMON must be present; only "020012" requests content here.
		if (type.equals("020012")) {
			initDisplayOptions();
		}
	}

	final void initDisplayOptions() {
		// The response comes back to onSuccess with action SAKURA_CONTENT.
		ContentRequests.requestHomeContent(this, this, ApiConstants.SAKURA_CONTENT);
	}

	/**
	 * Builds the header and tabs from one SakuraModel. The image loader fetches the background off
	 * the main thread and sets it once it has loaded.
	 */
	private void showSakuraHeader(SakuraModel sakura) {
		View productHeaderView = View.inflate(this,R.layout.item_product_list_top1, null);
		final SakuraHeaderHolder tag = new SakuraHeaderHolder(this,productHeaderView);
		getImageLoader().loadImage(sakura.getBackgroundPicture(), new BackgroundImageListener(tag.topLayout));

		getImageLoader().displayImage(sakura.getLogoPicture(), tag.logo);
		tag.logoSlogan.setText(sakura.getSlogan());
		tag.logoIntroduce.setText(sakura.getIntroduce());
		tag.logoName.setText(sakura.getName());

		contentLayout10.addView(productHeaderView);

		// The indicator and pager are looked up in the activity's view tree, so they must be
		// reachable there once the header has been added.
		tabIndicator = (TabPageIndicator) findViewById(R.id.fragment_indicator2);
		pager = (ViewPager) findViewById(R.id.fragment_pager_cp2);
		LinearLayout layout = (LinearLayout) productHeaderView.findViewById(R.id.fragment_pager_cp2_out);

		// 创建Fragment
		firstTab = new SakuraFragment(1,layout,this);
		secondTab = new SakuraFragment(2,layout,this);
		thirdTab = new SakuraFragment(3,layout,this);
		// Each call appends three more fragments to tabFragments, and the adapter receives the
		// whole list.
		tabFragments.add(firstTab);
		tabFragments.add(secondTab);
		tabFragments.add(thirdTab);

		// 初始化Fragment
		pager.setId(this.getClass().hashCode());
		// The pager is first given an id from the class hash code, since FragmentManager needs a
		// view id to attach fragment pages; tab titles come from the sakura string array.
		pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(),
				getResources().getStringArray(R.array.sakura), tabFragments);
		pagerAdapter.notifyDataSetChanged();

		tabIndicator.setOnPageChangeListener(new TabPageChangeListener(this));
		// One page on each side of the current one is kept alive; setViewPager then selects tab 0.
		pager.setOffscreenPageLimit(1);
		pager.setAdapter(pagerAdapter);
		tabIndicator.setViewPager(pager, 0);
	}


	private void handleSakura(JSONObject data) {
		parseSakura(data);
	}

	/**
	 * 解析樱花活动
	 */
	private void parseSakura(JSONObject data) {
		try {
			JSONObject result = data.optJSONObject("result");

			// getJSONObject throws when "sakura" is missing, and the catch only prints it, so no
			// header appears.
			JSONObject sakuraObject = result.getJSONObject("sakura");
			SakuraModel sakura = ViewUtils.parseJson(sakuraObject, SakuraModel.class);
			showSakuraHeader(sakura);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	public void onSuccess(JSONObject response, String action) {
		try {
			// Responses tagged "subSakra" go to callback when one is set, without changing this
			// page.
			if ("subSakra".equals(action)) {
				if (callback != null) {
					callback.onResponse(response, action);
				}
			} else if (action.equals(ApiConstants.SAKURA_CONTENT) && parseEnabled) {
				handleSakura(response);
			} else if (action.equals(ApiConstants.SAKURA_CONTENT) && !parseEnabled) {
				dismissLoading();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// finally hides the loading indicator on every path, including a parse that throws.
			dismissLoading();
		}
	}

	@Override
	public void onFailure(JSONObject response, String action) {

		// SAKURA_CONTENT failures show no dialog and reach only the final dismissLoading.
		if (action.equals(ApiConstants.GOODS_LIST)) {
			if (page == 1) {
				showErrorDialog(new DiscountBuyActivity1PayListener(this), null,
						response, true);
			}
		} else if (action.equals(ApiConstants.CAMPAIGN_LIST)) {
			showErrorDialog(new DiscountBuyActivity1RetryListener(this), null, response,
					true);
		}
		dismissLoading();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			
		}
	}

	@Override
	public void openDiscountBuy() {
		// All three permissions must be granted; if any is missing, a toast appears and all three
		// are requested together with code 100.
		boolean coarsePermission = ActivityCompat.checkSelfPermission(DiscountBuyActivity1.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
		boolean finePermission = ActivityCompat.checkSelfPermission(DiscountBuyActivity1.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
		boolean phonePermission = ActivityCompat.checkSelfPermission(DiscountBuyActivity1.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
		if (coarsePermission && finePermission && phonePermission) {
		} else {
			Toast.makeText(getApplicationContext(), "没有权限,请手动开启定位权限", Toast.LENGTH_SHORT).show();
			// 不具有获取权限，需要进行权限申请
			ActivityCompat.requestPermissions(DiscountBuyActivity1.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.READ_PHONE_STATE}, 100);
		}
	}

	//这里处理权限申请的回调
	@Override
	public void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResults){
		super.onRequestPermissionsResult(requestCode,permissions,grantResults);
		switch (requestCode){
			case 100:
				// Only the first result, coarse location, decides. The layout is rebuilt with
				// pull-to-refresh off, replacing contentLayout10 and pullRefresh, so later headers
				// go into the new container.
				if(grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
					setContentLayout(R.layout.activity_discountbuy1);
					// 设置View
					LinearLayout ll = (LinearLayout) findView(R.id.ll_content1);
					View scrollTopLayout = ViewFactory.createScrollViewNoTop(this);
					ll.addView(scrollTopLayout);
					contentLayout10 = new LinearLayout(context);
					contentLayout10.setOrientation(LinearLayout.VERTICAL);
					pullRefresh = (PullToRefreshScrollView) scrollTopLayout.getTag();
					pullRefresh.setNeedFootLoaing(false);
					pullRefresh.setMode(Mode.DISABLED);
					((ScrollView) pullRefresh.getRefreshableView()).addView(contentLayout10);

					type = getIntent().getStringExtra("IK_COMMON");
					if (type.equals("020012")) {
						campaignId = getIntent().getStringExtra("IK_ID");
						title = getIntent().getStringExtra("IK_TITLE");
						imageUrl = getIntent().getStringExtra("imagePath");
						initDisplayOptions();
					} else {
						// 获取特惠款活动
						setHeadTitle(getString(R.string.tehuigou));
						showLoading();
						// Other types set the title and request campaigns with action
						// CAMPAIGN_LIST.
						CampaignRequests.requestCampaignsByType(this, "1",
								ApiConstants.CAMPAIGN_LIST, this);
					}
				}else{
					//如果用户没有授权，那么应该说明意图，引导用户去设置里面授权。
					Toast.makeText(getApplicationContext(),"获取位置权限失败，请手动开启",Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
		}

	}
}

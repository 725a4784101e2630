/*
 * Shows a pull-to-refresh screen of coupons. onCreate builds a vertical container inside the
 * refresh scroll view, reads campaign extras from the intent and calls initDisplayOptions, which
 * requests the coupon list with this activity as the response handler. onSuccess routes each reply
 * by its method tag: coupon replies go through onCouponsLoaded to renderCoupons, which rebuilds
 * contentLayout6 with an exchange-code header followed by one row per coupon. A campaign reply
 * stores the campaign fields, repaints the backgrounds and then requests the coupon list again.
 * requestUserPreCode reads couponEdit, so it works only after a render has created that field.
 */
package com.elrorex.component.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.elrorex.base.BaseActivity;
import com.elrorex.common.widget.ClearButtonWatcher;
import com.elrorex.common.widget.InputButtonWatcher;
import com.elrorex.common.widget.JsonCallback;
import com.elrorex.constant.ApiConstants;
import com.elrorex.kpm.R;
import com.elrorex.request.ContentRequests;
import com.elrorex.utils.ViewFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DiscountBuyActivity5 extends BaseActivity implements View.OnClickListener {
	/** 滚动刷新 */
	PullToRefreshScrollView scrollRefresh;
	private String commonData;
	/** 当前页 */
	int pageIndex = 1;
	private String testTag;
	
	private List<CheckBox> checkBoxes = new ArrayList<CheckBox>();
	private CheckBox selectBox;

	/** 界面缩放比例 */
	private double scaleFactor = 0.73125;
	
	/** 可呈现的有效活动 */
	String campaignId;
	private String campaignTitle;
	private String campaignImage;

	/**
	 * Built as "#" plus the server's backColor on a campaign reply; for example "FF6600" becomes
	 * "#FF6600" for Color.parseColor.
	 */
	private String backColor;
	private String titleImageUrl;
	/**
	 * Replaced with a new list on each campaign reply, holding each campaignRule item's rule text
	 * in array order.
	 */
	private List<String> campaignRules;

	/**
	 * Vertical container placed inside the refresh scroll view in onCreate; renderCoupons clears
	 * and refills it on every coupon reply.
	 */
	LinearLayout contentLayout6;
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		default:
			break;
		}
	}

	/**
	 * 网络请求获取数据
	 */
	final void initDisplayOptions() {
		// Passes this activity twice to ContentRequests and tags the request COUPON_LIST, the tag
		// onSuccess matches to hand the reply to onCouponsLoaded.
		ContentRequests.requestContentWithToken(this, this, ApiConstants.COUPON_LIST);
	}
	
	final void requestUserPreCode() {
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("accessToken", getAccessToken());
		// couponEdit exists only after renderCoupons has inflated the header, so calling this
		// before the first render throws a NullPointerException.
		paramMap.put("userPreCode", String.valueOf(couponEdit.getText()));
		sendRequest(ApiConstants.USER_PRE_CODE, paramMap, ApiConstants.USER_PRE_CODE);
	}
	
	/**领取优惠券*/
	void requestCoupon(String couponLotId, JsonCallback callback) {
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("accessToken", getAccessToken());
		paramMap.put("couponLotId", couponLotId);
		// Tagged RECEIVE_COUPON; the caller's callback is handed to sendRequestWithLoading
		// together with the parameters.
		sendRequestWithLoading(ApiConstants.RECEIVE_COUPON, paramMap, ApiConstants.RECEIVE_COUPON, callback, false);
	}
	
	/**当获得了优惠券时*/
	private void onCouponsLoaded(JSONObject cocResult) throws JSONException {
		renderCoupons(cocResult);
	}
	
	EditText couponEdit;
	private TextView exchangeView;
	/**渲染优惠券*/
	private void renderCoupons(JSONObject cocResult) throws JSONException {
		// Clearing first makes each reply replace the whole list, header included, so any code
		// typed into the old header is discarded.
		contentLayout6.removeAllViews();
		
		// optJSONObject returns null for a missing result, and optJSONArray does the same for a
		// missing array, so such a reply throws a NullPointerException that onSuccess catches and
		// logs.
		JSONArray couponArr = cocResult.optJSONObject("result").optJSONArray("couponInfoVo");
		int len = couponArr.length();
		
		/******************************************** 列表 ********************************************/
		// 为列表组装
		View topView = View.inflate(this, R.layout.item_product_list_top5, null);
		new DiscountBuy5ViewHolder(this, topView);
		couponEdit = (EditText) topView.findViewById(R.id.et_coupon);
		// Two watchers share the field: one is tied to the clear button ib_coupon and one to the
		// exchange button tv_exchange.
		couponEdit.addTextChangedListener(new ClearButtonWatcher(topView.findViewById(R.id.ib_coupon), couponEdit));
		couponEdit.addTextChangedListener(new InputButtonWatcher(topView.findViewById(R.id.tv_exchange)));
		exchangeView = (TextView) topView.findViewById(R.id.tv_exchange);
		//优惠券兑换
		exchangeView.setOnClickListener(new DiscountBuy5CouponClickListener(this));
		contentLayout6.addView(topView);

		/******************************************** 列表 ********************************************/
		List<String> couponName = new ArrayList<String>();
		for (int i = 0; i < len; i++) {
			// 为列表组装
			View itemTopView = View.inflate(this, R.layout.item_commencoupon, null);
			RelativeLayout llavlilayout = (RelativeLayout) findViewIn(itemTopView, R.id.ll_all);
			// Background by state: code equal to the text "null" selects the ended style;
			// otherwise couponId "null" means not yet received, where ckey "0" picks style 2 and
			// any other ckey style 1; a received coupon picks had2 or had1 by the same ckey test.
			// getString throws if code is absent, which aborts the whole render.
			if (couponArr.optJSONObject(i).getString("code").equals("null")) {
				llavlilayout.setBackground(getResources().getDrawable(R.drawable.couponstyleend));
			} else if (couponArr.optJSONObject(i).getString("couponId").equals("null")) {
				// 优惠券未领取
				if(couponArr.optJSONObject(i).optString("ckey").equals("0")){
					llavlilayout.setBackground(getResources().getDrawable(R.drawable.couponstyle2));
				}else if (!couponArr.optJSONObject(i).optString("ckey").equals("0")) {
					llavlilayout.setBackground(getResources().getDrawable(R.drawable.couponstyle1));
				}
			}// 已领取
			else if (couponArr.optJSONObject(i).optString("ckey").equals("0")) {
				llavlilayout.setBackground(getResources().getDrawable(R.drawable.couponstylehad2));
			}else if(!couponArr.optJSONObject(i).optString("ckey").equals("0")){
				llavlilayout.setBackground(getResources().getDrawable(R.drawable.couponstylehad1));
			}
			// 领取优惠券
			if (couponArr.optJSONObject(i).optString("couponId").equals("null")) {
				// 显示领取按钮
				if (!couponArr.optJSONObject(i).getString("code").equals("null")) {
					final String couponLotId = couponArr.optJSONObject(i).optString("couponLotId");
					
					Button btnCommit = (Button) findViewIn(itemTopView, R.id.btn_new_address);
					btnCommit.setVisibility(View.VISIBLE);
					// Each row's listener is built with that iteration's couponLotId, so a tap
					// receives the coupon of its own row.
					btnCommit.setOnClickListener(new DiscountBuy5ReceiveCouponListener(this, couponLotId));
				}
			}
			
			((TextView)findViewIn(itemTopView,R.id.tv_coupon_expire)).setText("有效期至:" + couponArr.optJSONObject(i).optString("endDatetimeView"));// 到日期
			((TextView)findViewIn(itemTopView,R.id.tv_coupon_amount)).setText(couponArr.optJSONObject(i).optString("cvalue"));// 优惠券价格
			((TextView)findViewIn(itemTopView,R.id.tv_coupon_ma)).setText("优惠券码："+"dashdhasd");
			((TextView)findViewIn(itemTopView,R.id.tv_coupon_detail)).setText(couponArr.optJSONObject(i).optString("remark"));// 优惠券细节
			TextView tvExplain = (TextView) findViewIn(itemTopView, R.id.tv_explain);
			// ckey "0" shows the plain label; any other value builds the text from ckey and
			// cvalue, for example ckey "100" and cvalue "10" give "满100减10".
			if (couponArr.optJSONObject(i).optString("ckey").equals("0")) {
				tvExplain.setText("立减");
			} else {
				tvExplain.setText("满" + couponArr.optJSONObject(i).optString("ckey") + "减"
						+ couponArr.optJSONObject(i).optString("cvalue"));
			}
			itemTopView.setTag(R.id.tag_first, "TEST3");
			itemTopView.setTag(R.id.tag_second, "TEST4");
			
			testTag = "TEST5";
			itemTopView.setTag(R.id.tag_first, "TEST5");
			itemTopView.setTag(R.id.tag_second, "TEST6");
			checkBoxes.add(selectBox);
			contentLayout6.addView(itemTopView);
		}
	}
	
	@Override
	public void onSuccess(JSONObject response, String method) {
		// The outer finally dismisses the loading indicator even when the inner catch has
		// swallowed a parsing error.
		try {
			try {
				if (method.equals(ApiConstants.COUPON_INFO)) {
					// 根据服务器返回结果显示界面
					onCouponsLoaded(response);
				} else if (method.equals(ApiConstants.CAMPAIGN_INFO)) {
					/**活动信息*/
					JSONObject result = response.getJSONObject("result");
					// Only the first campaignInfo entry is used; getJSONArray and getJSONObject
					// throw when the array is missing or empty, and the inner catch logs that.
					JSONObject campaignObject = result.getJSONArray("campaignInfo").getJSONObject(0);
					campaignId = campaignObject.getString("ID");
					campaignTitle = campaignObject.getString("title");
					campaignImage = campaignObject.getString("imageURL");
					// 背景色和头部图片url
					backColor = "#" + campaignObject.getString("backColor");
					titleImageUrl = campaignObject.getString("titleImageURL");
					
					JSONArray array = campaignObject.getJSONArray("campaignRule");
					campaignRules = new ArrayList<String>();
					for (int i = 0; i < array.length(); i++) {
						JSONObject rule = array.getJSONObject(i);
						campaignRules.add(rule.getString("rule"));
					}
					// Color.parseColor throws IllegalArgumentException for a malformed value,
					// which skips the coupon request below; contentView is inherited.
					contentView.setBackgroundColor(Color.parseColor(backColor));
					contentLayout6.setBackgroundColor(Color.parseColor(backColor));
					
					// Coupons are requested only after the campaign colors are applied, so the
					// rows are drawn on the new background.
					initDisplayOptions();
				} else if (ApiConstants.DELEGATED_REQUEST.equals(method)) {
					// Delegated replies are forwarded to the inherited callback only when one is
					// set.
					if (callback != null) {
						callback.onSuccess(response, method);
					}
				}
				// 优惠券
				else if (ApiConstants.COUPON_LIST.equals(method)) {
					onCouponsLoaded(response);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} finally {
			dismissLoading();
		}
	}

	@Override
	public void onFailure(JSONObject response, String method) {
		if (method.equals(ApiConstants.COUPON_INFO)) {
			// 为第一页失败时显示提示，刷新无网络仍不显示
			if (pageIndex == 1) {
				// 显示错误视图
				showErrorDialog(new DiscountBuy5OrderListener(this), null, response, true);
			}
		} else if (method.equals(ApiConstants.CAMPAIGN_INFO)) {
			showErrorDialog(new DiscountBuy5PayListener(this), null, response, true);
		}
		// Failures for other method tags still reach this dismissal but show no dialog.
		dismissLoading();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_discountbuy5);
		setBackVisible(true);
		
		LinearLayout ll = (LinearLayout) findView(R.id.ll_content1);
		View scrollView = ViewFactory.createScrollViewNoTop(this);
		ll.addView(scrollView);
		
		// Built in code rather than inflated, then added as the only child of the refresh scroll
		// view below.
		contentLayout6 = new LinearLayout(this.context);
		contentLayout6.setOrientation(LinearLayout.VERTICAL);
		
		scrollRefresh = (PullToRefreshScrollView) scrollView.getTag();
		scrollRefresh.setNeedFootLoaing(false);
		// Mode BOTH allows pulling from both the top and the bottom of the scroll view.
		scrollRefresh.setMode(PullToRefreshBase.Mode.BOTH);
		scrollRefresh.setOnRefreshListener(new DiscountBuy5RefreshListener(this));

		((ScrollView) scrollRefresh.getRefreshableView()).addView(contentLayout6);
		commonData = getIntent().getStringExtra("IK_COMMON");
		setHeadTitle("喵喵券");
		// Intent extras seed the campaign fields; a later campaign reply overwrites them.
		campaignId = getIntent().getStringExtra("IK_ID");
		campaignTitle = getIntent().getStringExtra("IK_TITLE");
		campaignImage = getIntent().getStringExtra("imagePath");
		
		// Coupons are requested at once, without waiting for any campaign reply.
		initDisplayOptions();
	}
}

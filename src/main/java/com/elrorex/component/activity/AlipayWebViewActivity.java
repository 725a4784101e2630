/*
 * Shows a payment page in a WebView for one order and, on leaving it, sends the user either to
 * that order's details or to a payment-success screen. onCreate reads the title, URL, order id and
 * an extra payload from the launching intent, and the navigation helpers later reuse the order id
 * and payload. back(View) asks the server for the order's status. onSuccess then picks the next
 * screen from the first entry of the returned order list, while onFailure shows a retry-or-exit
 * dialog.
 */
package com.elrorex.component.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.elrorex.api.model.OrderListModel;
import com.elrorex.api.param.OrderParam;
import com.elrorex.base.BaseActivity;
import com.elrorex.constant.ApiConstants;
import com.elrorex.constant.OrderStatus;
import com.elrorex.kpm.R;
import com.elrorex.utils.ToastUtils;
import com.elrorex.utils.ViewUtils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlipayWebViewActivity extends BaseActivity {
	private WebView webView;
	private TextView titleText;
	private String url;
	private String title;
	/**
	 * Payload taken from the intent's IK_COMMON extra and handed on unchanged to the
	 * payment-success screen under the same key.
	 */
	private Object extraData;
	/**
	 * Set in onCreate and null when the intent has no ORDER_ID, in which case the header back
	 * button calls back() instead of opening order details.
	 */
	String orderId;

	/**
	 * Opens the details for orderId, then closes the order confirmation screen and this one, so
	 * pressing back later does not return to the payment page.
	 */
	final void initDisplayOptions(){
		Bundle bundle = new Bundle();
		bundle.putString("ORDER_ID", orderId);
		openActivity(OrderDetailsActivity.class, bundle);
		
		finishActivity(OrderConfrimActivity.class);
		finishActivity(AlipayWebViewActivity.class);
		
	}
	
	/**
	 * Works like initDisplayOptions but targets the success screen and also forwards extraData.
	 */
	private void goToPaySuccess(){
		Bundle bundle = new Bundle();
		bundle.putString("ORDER_ID", orderId);
		bundle.putSerializable("IK_COMMON", (Serializable) extraData);
		openActivity(PaySuccessActivity.class,bundle);
		
		finishActivity(OrderConfrimActivity.class);		
		finishActivity(AlipayWebViewActivity.class);		
		
	}
	
	
	
	
	
	
	
	/**
	 * The reply comes back asynchronously through onSuccess or onFailure, tagged with ORDER_INFO.
	 */
	final void queryOrderStatus(){
		OrderParam param = new OrderParam();
		param.setAccessToken(getAccessToken());
		param.setOrderID(orderId);
		param.setGetType("00");
		sendRequest(ApiConstants.ORDER_INFO, param.toParam(), ApiConstants.ORDER_INFO);
	}

	@Override
	public void onSuccess(JSONObject response, String tag) {
		try {
			JSONObject result = response.getJSONObject("result");
			JSONArray orderInfosArray = result.getJSONArray("orderInfo");
			// Only the first order is checked, and an empty array throws JSONException, which is
			// just logged and leaves the user on this screen.
			OrderListModel orderModel = ViewUtils.parseJson(orderInfosArray.getJSONObject(0), OrderListModel.class);
			// an order still unpaid, or with a status that is no number, opens its details instead
			if (OrderStatus.fromCode(Integer.parseInt(orderModel.getOrderStatus())) == OrderStatus.UNPAID) {
				initDisplayOptions();
				return;
			}
			ToastUtils.show(context, context.getString(R.string.zfwc));
			goToPaySuccess();
			finishActivity(getClass());
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			initDisplayOptions();
		}
	}
	@Override
	public View back(View v) {
		// Going back does not close the screen at once; it starts a status query so the next
		// screen can match whether payment completed.
		queryOrderStatus();
		return v;
	}
	@Override
	public void onFailure(JSONObject response, String tag) {
		showErrorDialog(new AlipayRetryListener(this), new AlipayExitListener(this), response, true);
	}
	
	@Override
	public void onClick(View v){
		switch(v.getId()){
		case R.id.head_back:
			if (orderId != null) {
				initDisplayOptions();		//跳转到订单详情
			} else {
				back();
			}
			break;
		}
	}
	@SuppressLint({ "SetJavaScriptEnabled"})
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_webview);
		titleText = (TextView) this.findViewById(R.id.head_title_text);
		title = this.getIntent().getStringExtra("IK_TITLE");
		titleText.setText(title);
		super.setBackVisible(true);
		findViewById(R.id.head_back).setOnClickListener(this);
		
		webView = (WebView) this.findViewById(R.id.wb);
		webView.getSettings().setDomStorageEnabled(true);
		webView.setVerticalScrollbarOverlay(true);
		
		orderId = getIntent().getStringExtra("ORDER_ID");
		
		CookieManager.getInstance().setAcceptCookie(true);// 允许接受cookie
		// All settings are applied before loadUrl, so the first page load already uses them.
		WebSettings webSettings = webView.getSettings();
		// 设置与Js交互的权限
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setBuiltInZoomControls(true);
		/* 设置支持双击网页缩放 */
		webSettings.setSupportZoom(true);
		url = this.getIntent().getStringExtra("IK_URL");
		webView.loadUrl(url);
		webView.setWebViewClient(new AlipayWebViewClient(this));
		
		// Read after the page starts loading; that is enough, because it is only used when leaving
		// for the success screen.
		extraData = getIntent().getSerializableExtra("IK_COMMON");
	}
	
	
}

/*
 * Opens a special-campaign page whose URL comes from the server. onCreate configures the WebView
 * without loading anything and keeps the IK_COMMON extra. Each onResume submits a campaign action
 * with that value. onSuccess parses the result into a SpecialCampaignModel, prepares share data
 * when sharing is allowed and loads its jumpURL, while a failure shows an error dialog bound to
 * this activity.
 */
package com.elrorex.component.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.elrorex.api.model.SharePopModel;
import com.elrorex.api.model.SpecialCampaignModel;
import com.elrorex.base.BaseActivity;
import com.elrorex.component.pop.SharePop;
import com.elrorex.constant.TypeCodes;
import com.elrorex.kpm.R;
import com.elrorex.request.CampaignRequests;
import com.elrorex.utils.ViewUtils;

import org.json.JSONObject;

/**
 * Web视图
 */
public class WebViewSpecialActivity extends BaseActivity {

	/** 参数分隔符 */
	static String SEPARATOR = "_";
	/** 页面后缀 */
	static String HTM_SUFFIX = ".htm";

	/** WebView */
	private WebView webView;
	/**
	 * Holds the IK_COMMON extra as a string, which onResume passes as two of the request's
	 * arguments.
	 */
	String commonData;
	/** titleText */
	TextView titleText;

	SpecialCampaignModel campaignModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentLayout(R.layout.activity_webview);
		super.setBackVisible(true);

		titleText = (TextView) findViewById(R.id.head_title_text);
		// 重写调用体
		SpecialWebChromeClient specialChromeClient = new SpecialWebChromeClient(this);

		// HTML视图
		webView = (WebView) findViewById(R.id.wb);
		// 启用DOM Storage
		webView.getSettings().setDomStorageEnabled(true);
		// scrollbar
		webView.setVerticalScrollbarOverlay(true);
		// 当前订单ID
		getIntent().getStringExtra("ORDER_ID");
		// 设定启动
		CookieManager.getInstance().setAcceptCookie(true);
		// WebView设置
		WebSettings webSettings = webView.getSettings();
		// JavaScript可用性
		webSettings.setJavaScriptEnabled(true);
		// 文件访问
		webSettings.setAllowFileAccess(true);
		// 伸缩控制
		webSettings.setBuiltInZoomControls(true);
		// HTML兼容
		webSettings.setUseWideViewPort(true);
		// 概述下的加载
		webSettings.setLoadWithOverviewMode(true);
		// 伸缩控制
		webSettings.setBuiltInZoomControls(true);
		// 支持缩放
		webSettings.setSupportZoom(true);

		// Cache is turned off, so every load of jumpURL goes to the network.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		// 重写调用体
		webView.setWebChromeClient(specialChromeClient);
		// 重写调用体
		webView.setWebViewClient(new SpecialWebViewClient(this));

		// Read at the end of onCreate, which always runs before onResume, so the value is in place
		// for the first request.
		commonData = getIntent().getStringExtra("IK_COMMON");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}

	SharePop sharePop;
	SharePopModel sharePopModel;

	@Override
	public void onSuccess(JSONObject response, String action) {
		if (TypeCodes.CODE_2.equals(action)) {

		} else if (TypeCodes.CODE_0.equals(action)) {

		} else if (TypeCodes.CODE_1.equals(action)) {

		}
		// The result object is parsed for every action, whichever of the empty branches above
		// matched.
		campaignModel = ViewUtils.parseJson(response.optJSONObject("result"), SpecialCampaignModel.class);

		// Only the exact string "1" enables sharing. Any other value, including null, leaves
		// sharePopModel unchanged.
		if ("1".equals(campaignModel.isAllowShare)) {
			sharePopModel = new SharePopModel();
			sharePopModel.shareImageURL = campaignModel.shareImgURL;
			sharePopModel.shareName = campaignModel.shareTitle;
			sharePopModel.shareDiscription = campaignModel.shareContent;
		}

		// This is the only place the WebView gets a URL, so the page appears only after a
		// successful response.
		webView.loadUrl(campaignModel.jumpURL);
		dismissLoading();
	}

	@Override
	public void onFailure(JSONObject response, String action) {
		// 显示错误提示对话框
		showErrorDialog(new SpecialDialogListener(this), null, response, true);
		// 取消等待对话框
		dismissLoading();
	}

	@Override
	protected void onResume() {
		// Runs on every resume, so each return to the screen sends the action again and, on
		// success, reloads jumpURL.
		CampaignRequests.submitCampaignAction(this, commonData, commonData, this);
		super.onResume();
	}

}

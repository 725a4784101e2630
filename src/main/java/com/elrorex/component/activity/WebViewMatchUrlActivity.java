/*
 * Shows a web page using a layout with a bottom variant. In advert mode (IK_FLAG "0") the
 * AdvertItem supplies the title, share text and URL, and otherwise IK_URL supplies the URL. Every
 * onResume shows loading and requests the campaign detail for the stored title. onSuccess
 * dismisses loading and reads the categoryInfo array, while onFailure shows an error dialog bound
 * to this activity and dismisses loading.
 */
package com.elrorex.component.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.elrorex.api.model.AdvertItem;
import com.elrorex.api.model.CategoryInfo;
import com.elrorex.api.model.SharePopModel;
import com.elrorex.base.BaseActivity;
import com.elrorex.common.widget.JsonCallback;
import com.elrorex.component.pop.SharePop;
import com.elrorex.constant.ApiConstants;
import com.elrorex.kpm.R;
import com.elrorex.request.CampaignRequests;
import com.elrorex.utils.FormatUtils;
import com.elrorex.utils.ViewUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Web视图
 */
public class WebViewMatchUrlActivity extends BaseActivity implements View.OnClickListener, JsonCallback {

	/** WebView */
	private WebView webView;

	/** URL */
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentLayout(R.layout.activity_webview_botton);
		super.setBackVisible(true);
		// The right title button is configured off, with empty text and no icon.
		super.setRightButton(false, "", 0);
		if ("0".equals(getIntent().getStringExtra("IK_FLAG"))) {
			AdvertItem item = (AdvertItem) getIntent().getSerializableExtra("IK_COMMON");
			sharePopModel = new SharePopModel();
			// title is set only in advert mode. Otherwise it is still null when onResume sends the
			// detail request.
			title = item.title;
			
			// Missing image, name or description become empty strings in the share model.
			sharePopModel.shareImageURL = FormatUtils.isEmpty( item.imageUrl) ?""  : item.imageUrl;
			sharePopModel.shareName = FormatUtils.isEmpty( item.name) ?""  : item.name ;
			sharePopModel.shareDiscription = FormatUtils.isEmpty( item.description) ?""  : item.description ;
			
			// The URL comes from item.getUrl(), not from the link field.
			url = item.getUrl();
		} else {
			url = getIntent().getStringExtra("IK_URL");
		}
		MatchUrlChromeClient client = new MatchUrlChromeClient(this);
		// HTML视图
		webView = (WebView) findViewById(R.id.wb);
		// 启用DOM Storage
		webView.getSettings().setDomStorageEnabled(true);
		// scrollbar
		webView.setVerticalScrollbarOverlay(true);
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
		// 重写调用体
		webView.setWebChromeClient(client);
		// 重写调用体
		webView.setWebViewClient(new MatchUrlWebViewClient(this));
		// 加载初始化URL
		webView.loadUrl(url);

	}

	@Override
	public void onClick(View v) {

	}
	
	String title;
	String shareEventPath = "resources/app/h5/event/share";
	SharePop sharePop;
	@Override
	public void onSuccess(JSONObject response, String action) {
		// Loading is dismissed first, whatever the action.
		dismissLoading();
		//分享活动接口
		try{
		// A missing result object or an empty categoryInfo list throws here, and the catch below
		// swallows the exception, so the method ends quietly.
		if (action.equals(ApiConstants.CAMPAIGN_DETAIL)) {
			JSONArray brandinfodata = response.optJSONObject("result").optJSONArray("categoryInfo");
			List<CategoryInfo> brandinfoList = ViewUtils.parseJsonList(brandinfodata, CategoryInfo.class);
			brandinfoList.get(0).getAppBrandList();
		}
		}catch (Exception exception) {
		}

	}
	
	@Override
    public void onFailure(JSONObject response, String action) {
        // 显示错误提示对话框
        showErrorDialog(new MatchUrlDialogListener(this), null, response, true);
        // 取消等待对话框
        dismissLoading();
    }
	
	
	/**
	 * Runs on every resume, including the first one after onCreate, so returning to the screen
	 * shows loading and sends the detail request again.
	 */
	@Override
	protected void onResume() {
		showLoading();
		CampaignRequests.requestCampaignDetail(this, title, ApiConstants.CAMPAIGN_DETAIL, this);
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		// The share popup is dismissed only if one exists, before the base class tears the
		// activity down.
		if (sharePop != null) {
			sharePop.dismiss();
		}
		super.onDestroy();
	}
	
	SharePopModel sharePopModel;

}

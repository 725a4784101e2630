/*
 * Extends the alert client with title handling: each reported title goes into titleText and also
 * fills sharePopModel.shareName when that name is still empty.
 */
package com.elrorex.component.activity;

import android.webkit.WebView;

import com.elrorex.utils.FormatUtils;

// 类WebTitleChromeClient继承WebAlertChromeClient-web视图客户端，弹框、关闭和选图照旧
class WebTitleChromeClient extends WebAlertChromeClient{
	final WebViewActivity activity;

	WebTitleChromeClient(WebViewActivity activity){
		super(activity);
		this.activity = activity;
	}
	
	// 监视标题改变
	public void onReceivedTitle(WebView view, String title) { 
		super.onReceivedTitle(view, title);
		activity.titleText.setText(title);//设置标题内容
		// A shareName that is already set is kept, so later titles do not overwrite it.
		if(activity.sharePopModel != null && FormatUtils.isEmpty(activity.sharePopModel.shareName)){
			activity.sharePopModel.shareName = title;
		}
	}
}

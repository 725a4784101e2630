/*
 * Chrome client that passes each page title the WebView reports to the activity's setHeadTitle,
 * after the default handling has run.
 */
package com.elrorex.component.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

// 定义MatchUrlChromeClient继承WebChromeClient重写了title更新方法-监听加载后获取的title
class MatchUrlChromeClient extends WebChromeClient{
	final WebViewMatchUrlActivity activity;

	MatchUrlChromeClient(WebViewMatchUrlActivity activity){
		this.activity = activity;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		activity.setHeadTitle(title);
	}
}

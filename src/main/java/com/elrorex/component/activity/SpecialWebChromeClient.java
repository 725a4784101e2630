/*
 * Chrome client for the special campaign page that copies each title reported by the WebView into
 * the activity's titleText after the default handling.
 */
package com.elrorex.component.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

// 类SpecialWebChromeClient继承WebChromeClient-更改标题
class SpecialWebChromeClient extends WebChromeClient{
	final WebViewSpecialActivity activity;

	SpecialWebChromeClient(WebViewSpecialActivity activity){
		this.activity = activity;
	}
	
	// 监视标题改变
	public void onReceivedTitle(WebView view, String title) { 
		super.onReceivedTitle(view, title);
		activity.titleText.setText(title);// 设置标题
	}
}

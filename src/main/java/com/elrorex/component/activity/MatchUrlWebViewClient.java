/*
 * Routes links in the match page. A URL containing shareEventPath opens the share popup for a
 * logged-in user instead of loading, and any other URL loads in the same WebView.
 */
package com.elrorex.component.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elrorex.component.pop.SharePop;
import com.elrorex.utils.ViewUtils;

// 定义类MatchUrlWebViewClient继承WebViewClient-关联到WebView控件上
class MatchUrlWebViewClient extends WebViewClient{
	final WebViewMatchUrlActivity activity;

	MatchUrlWebViewClient(WebViewMatchUrlActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if(url.contains(activity.shareEventPath)){
			// If checkLogin fails, the share link is neither shown nor loaded.
			if(activity.checkLogin()){
				// 将分享链接传给pop
				activity.sharePopModel.shareLink = url;
				// 显示分享地址
				if(activity.sharePop == null){
					// The popup is built once; later share links only update shareLink on the
					// model it already holds.
					activity.sharePop = new SharePop(activity, activity.sharePopModel);
				}
				ViewUtils.showPopup(activity.sharePop, activity);
			}
		}else{
			view.loadUrl(url);
		}
		return true;
	}
}

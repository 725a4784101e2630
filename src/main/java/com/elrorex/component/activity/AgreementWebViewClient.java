/*
 * Keeps every link the agreement page follows inside the same WebView: it loads the URL itself and
 * returns true so the system does not handle it.
 */
package com.elrorex.component.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

//类AgreementWebViewClient继承WebViewClient-web视图客户端监听
class AgreementWebViewClient extends WebViewClient{
	final ShareStarAgreementActivity activity;

	AgreementWebViewClient(ShareStarAgreementActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}

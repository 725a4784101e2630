/*
 * WebView client that loads every requested URL in the same WebView and returns true, so the
 * WebView does not handle the navigation itself.
 */
package com.elrorex.component.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PopWebViewClient extends WebViewClient {

    final PopWebViewActivity activity;

    PopWebViewClient(PopWebViewActivity popwebviewactivity) {
        super();
        activity = popwebviewactivity;
    }

    public boolean shouldOverrideUrlLoading(WebView webview, String s) {
        webview.loadUrl(s);
        return true;
    }

}

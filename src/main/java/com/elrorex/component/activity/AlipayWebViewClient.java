/*
 * Handles link loads in the payment WebView. Without an order id on the activity, every URL loads
 * in place. With one, URLs starting with "alipays" are handed to the system as a view Intent, and
 * all others load in place.
 */
package com.elrorex.component.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AlipayWebViewClient extends WebViewClient {

    final AlipayWebViewActivity activity;

    AlipayWebViewClient(AlipayWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (activity.orderId == null) {
            view.loadUrl(url);
        } else {
            if (url.startsWith("alipays")) {
                try {
                    // 调起支付宝
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(url));
                    // A failure to start the Intent, for example when no app handles the scheme,
                    // is printed and swallowed, so the page stays where it was.
                    activity.startActivity(intent);
                } catch (Exception e) {
                    if (e != null) {
                        e.printStackTrace();
                    }
                }
            } else {
                view.loadUrl(url);
            }
        }
        // Returning true tells WebView that the client handled the URL itself, which is why each
        // branch calls loadUrl explicitly.
        return true;
    }
}

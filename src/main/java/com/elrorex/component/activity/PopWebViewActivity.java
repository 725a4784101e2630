/*
 * Shows the web page named by the IK_URL extra inside a pop-up panel with a close control. The
 * panel takes 80% of the screen height. The WebView is set up with JavaScript, DOM storage, file
 * access, zoom and wide-viewport scaling before the page loads. The network callbacks and the
 * click handler are empty.
 */
package com.elrorex.component.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout.LayoutParams;

import com.elrorex.base.BaseActivity;
import com.elrorex.base.KPMApplication;
import com.elrorex.kpm.R;

import org.json.JSONObject;

public class PopWebViewActivity extends BaseActivity {

    @Override
    public void onSuccess(JSONObject result, String tag) {
    }

    @Override
    public void onFailure(JSONObject result, String tag) {
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.pop_web);
        View llLayout = findViewById(R.id.pop_layout);
        View closeTextView = findViewById(R.id.tv_close);
        closeTextView.setOnClickListener(new PopWebViewCloseListener(this));
        final WebView webView = (WebView) findViewById(R.id.wb);
        // Example: a screenHeight of 1920 gives a panel of 1536 px and a WebView of 1486 px,
        // leaving 50 px for the close bar.
        int height2 = (int) (KPMApplication.screenHeight * 0.8);
        findView(R.id.pop_web).setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height2));
        webView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height2 - 50, 1));
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webView.setVerticalScrollbarOverlay(true);
        // CookieManager is a process-wide singleton, so this setting covers every WebView in the
        // app, not just this one.
        CookieManager.getInstance().setAcceptCookie(true);
        webSettings.setJavaScriptEnabled(true);// 可用JS
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setBuiltInZoomControls(true);// 设置出现缩放工具
        webSettings.setSupportZoom(true);
        webView.setWebViewClient(new PopWebViewClient(this));
        // The intent must carry extras, because getExtras() is dereferenced directly; a missing
        // IK_URL passes null to loadUrl.
        webView.loadUrl(getIntent().getExtras().getString("IK_URL"));
    }

    @Override
    public void onClick(View v) {
    }

}

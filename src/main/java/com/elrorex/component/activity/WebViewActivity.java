/*
 * Shows a web page in a WebView set up from Intent extras. onCreate picks a layout, title and URL,
 * either from an AdvertItem when IK_FLAG is "0" (which also fills the share data) or from IK_URL
 * otherwise, then configures the WebView and loads the URL. openImageChooser, also reachable
 * through showImageChooser, stores a file callback that onActivityResult completes under request
 * code 2. The share button builds one SharePop lazily from sharePopModel.
 */
package com.elrorex.component.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.elrorex.api.model.AdvertItem;
import com.elrorex.api.model.SharePopModel;
import com.elrorex.base.BaseActivity;
import com.elrorex.component.pop.SharePop;
import com.elrorex.kpm.R;
import com.elrorex.utils.FormatUtils;
import com.elrorex.utils.ViewUtils;

import org.json.JSONObject;

/**
 * Web视图
 */
public class WebViewActivity extends BaseActivity {

    /** 参数分隔符 */
    static String SEPARATOR = "_";
    /** 页面后缀 */
    static String HTM_SUFFIX = ".htm";

    /** WebView */
    private WebView webView;

    /** URL */
    private String url;
    
    /** titleText */
    TextView titleText;

    @Override
    @SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Callers must supply fromActivity, because equals is called on it. Coming from
        // ShareStarActivity selects the colored layout with a red header, and any other value
        // selects the plain layout.
        String fromActivityName = getIntent().getStringExtra("fromActivity");
        // 若是从活动页面跳转过来，则webview页面的标题栏显示该活动配色
        if (fromActivityName.equals(ShareStarActivity.class.getSimpleName())) {
            setContentLayout(R.layout.activity_webview_color);
            View headView = findView(R.id.base_head);
            headView.setBackgroundColor(getResources().getColor(R.color.share_start_red));
        } else {
            setContentLayout(R.layout.activity_webview);
        }
        titleText = (TextView) findViewById(R.id.head_title_text);
        
        String title = getIntent().getStringExtra("IK_TITLE");
        this.title = title;
        
        // Advert mode: the AdvertItem in IK_COMMON supplies both the URL and the share data. A
        // missing image, name or description becomes an empty string, so those share fields are
        // never null.
        if ("0".equals(getIntent().getStringExtra("IK_FLAG"))) {
            AdvertItem item = (AdvertItem) getIntent().getSerializableExtra("IK_COMMON");
            setRightButton(true, null, R.drawable.share1);
            sharePopModel = new SharePopModel();
            sharePopModel.shareLink = item.link;
            sharePopModel.shareImageURL = FormatUtils.isEmpty(item.imageUrl) ? "" : item.imageUrl;
            sharePopModel.shareName = FormatUtils.isEmpty(item.name) ? "" : item.name;
            sharePopModel.shareDiscription = FormatUtils.isEmpty(item.description) ? "" : item.description;

            // With no image URL the share button is hidden again, even though setRightButton has
            // just set it up.
            if (sharePopModel.shareImageURL.length() == 0) {
                ViewUtils.setGone(ViewUtils.findView(this, R.id.btn_title_right));
            }

            // The page URL is the advert link, the same value that was stored as shareLink.
            url = item.link;
        } else {
            // Any IK_FLAG other than "0", including none at all, loads the plain IK_URL extra.
            url = getIntent().getStringExtra("IK_URL");
        }
        // 重写调用体
        WebTitleChromeClient titleChromeClient = new WebTitleChromeClient(this);
        // Shows IK_TITLE. When that title is empty, the title chrome client is installed below.
        titleText.setText(title);
        // 头部返回
        super.setBackVisible(true);
        
        // 关闭按钮
        findViewById(R.id.head_back).setOnClickListener(this);
        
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
        // 设置加载内容混合模式
        if (Build.VERSION.SDK_INT >= 21) {
            // setMixedContentMode exists only from API 21. Compatibility mode lets a secure page
            // load some insecure content.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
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
        webView.setWebChromeClient(webChromeClient);
        // 重写调用体
        if (FormatUtils.isEmpty(title)) {
            // A WebView holds only one chrome client, so this replaces webChromeClient. With an
            // empty title the alert client is therefore not active.
            webView.setWebChromeClient(titleChromeClient);
        }
        // 重写调用体
        webView.setWebViewClient(new WebUrlOverrideClient(this));
        // 加载初始化URL
        webView.loadUrl(url);
        getIntent().getSerializableExtra("IK_COMMON");
    }

    /**
     * Created by a field initializer, which runs when the activity object is constructed, before
     * onCreate.
     */
    private WebAlertChromeClient webChromeClient = new WebAlertChromeClient(this);

    /**
     * Both network callbacks are empty, so any response delivered to this activity is ignored.
     */
    @Override
    public void onSuccess(JSONObject response, String action) {

    }

    @Override
    public void onFailure(JSONObject response, String action) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent intent) {

        // Request code 4 is forwarded only when a resultHandler is set. Otherwise that result is
        // dropped.
        if (requestCode == 4) {
            if (resultHandler != null) {
                resultHandler.onFileChooserResult(resultCode, intent);
            }
        } else if (requestCode == 2) {

            // Request code 2 answers openImageChooser. If no callback is pending, nothing is
            // delivered.
            if (filePathCallback == null)
                return;
            // A cancelled pick or a missing intent gives null. The WebView then receives an empty
            // array rather than no answer, so its pending file request is still closed.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            System.out.println("-----------界面执行了回调" + (result == null));
            if (result != null)
                filePathCallback.onReceiveValue(new Uri[] { result });
            else
                filePathCallback.onReceiveValue(new Uri[] {});

            // Cleared so the callback is answered once; the next chooser must store a new one.
            filePathCallback = null;
        }
        // Every request code, including 2 and 4, is also passed on to the base class.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    private FileChooserResultHandler resultHandler;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.head_back:
            back();
            break;
        case R.id.btn_title_right:
            // The popup is built on the first tap and reused afterwards, keeping the sharePopModel
            // it was given at that time.
            if (sharePop == null) {
                sharePop = new SharePop(this, sharePopModel);
            }
            ViewUtils.showPopup(sharePop, this);
            break;

        default:
            break;
        }
    }

    private SharePop sharePop;
    SharePopModel sharePopModel;
    /**
     * Pending file-chooser callback: openImageChooser sets it and onActivityResult clears it once
     * it has been answered.
     */
    private ValueCallback<Uri[]> filePathCallback;
    private String title;

    void openImageChooser(ValueCallback<Uri[]> filePathCallback) {
        this.filePathCallback = filePathCallback;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        Intent i2 = new Intent(Intent.ACTION_CHOOSER);
        i2.putExtra(Intent.EXTRA_INTENT, i);
        i2.putExtra(Intent.EXTRA_TITLE, "选择图片");
        System.out.println("-----------调用");
        startActivityForResult(i2, 2);
    }

    // 供外部的WebChromeClient打开图片选择器
    static void showImageChooser(WebViewActivity activity, ValueCallback<Uri[]> filePathCallback) {
        activity.openImageChooser(filePathCallback);
    }

}

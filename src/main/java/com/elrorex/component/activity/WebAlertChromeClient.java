/*
 * Chrome client for WebViewActivity with three jobs. It replaces JavaScript alert and confirm with
 * non-cancelable dialogs, sends file chooser requests to the activity, and finishes the activity
 * when the page closes its window. Each dialog button gets its own listener holding the JsResult.
 */
package com.elrorex.component.activity;

import android.app.AlertDialog;
import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

// 类WebAlertChromeClient继承WebChromeClient-弹出对话框
class WebAlertChromeClient extends WebChromeClient{
	final WebViewActivity activity;

	WebAlertChromeClient(WebViewActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
	}
	
	@Override
	public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
		// setCancelable(false) means the dialog closes only through a button, and each button
		// answers the JsResult.
		new AlertDialog.Builder(activity)
                .setTitle("提示信息")
                .setMessage(message)
                .setPositiveButton(android.R.string.ok,
                        new JsAlertOkListener(this, result))
                .setCancelable(false)
                .create()
                .show();
		// Returning true tells the WebView this client shows the dialog itself.
		return true;
	}
	
	@Override
	public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
		new AlertDialog.Builder(activity)
                .setTitle("提示信息")
                .setMessage(message)
                .setPositiveButton(android.R.string.ok,
                        new JsConfirmOkListener(this, result))
                .setNegativeButton(android.R.string.cancel,
                        new JsConfirmCancelListener(this, result))
                .setCancelable(false)
                .create()
                .show();
		return true;
	}

	//android5.0+
	@Override
	public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams){
		// Returning true tells the WebView the activity now answers filePathCallback.
		activity.openImageChooser(filePathCallback);
		return true;
	}

	@Override
	public void onCloseWindow(WebView window) {
		// A window close from the page ends the whole screen.
		activity.finish();
		super.onCloseWindow(window);
	}
}

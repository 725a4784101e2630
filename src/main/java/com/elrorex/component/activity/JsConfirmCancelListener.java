/*
 * Cancel button listener for the JavaScript confirm dialog built by WebAlertChromeClient;
 * cancelling the JsResult makes the page's confirm() call return false.
 */
package com.elrorex.component.activity;

import android.content.DialogInterface;
import android.webkit.JsResult;

// 类JsConfirmCancelListener实现OnClickListener接口-js提示的取消监听响应
class JsConfirmCancelListener implements DialogInterface.OnClickListener{
	final WebAlertChromeClient chromeClient;
	private final JsResult jsResult;

	JsConfirmCancelListener(WebAlertChromeClient chromeClient, JsResult jsResult){
		this.chromeClient = chromeClient;
		this.jsResult = jsResult;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		jsResult.cancel();
	}

}

/*
 * OK button listener for the JavaScript confirm dialog built by WebAlertChromeClient; confirming
 * the JsResult makes the page's confirm() call return true.
 */
package com.elrorex.component.activity;

import android.content.DialogInterface;
import android.webkit.JsResult;

// 定义类JsConfirmOkListener实现OnClickListener接口-js提示的确定监听响应
class JsConfirmOkListener implements DialogInterface.OnClickListener{
	final WebAlertChromeClient chromeClient;
	private final JsResult jsResult;

	JsConfirmOkListener(WebAlertChromeClient chromeClient, JsResult jsResult){
		this.chromeClient = chromeClient;
		this.jsResult = jsResult;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		jsResult.confirm();
	}

}

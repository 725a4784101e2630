/*
 * OK button listener for the JavaScript alert dialog built by WebAlertChromeClient; calling
 * confirm on the JsResult lets the page's blocked alert call return.
 */
package com.elrorex.component.activity;

import android.content.DialogInterface;
import android.webkit.JsResult;

// 类定义JsAlertOkListener实现OnClickListener接口-js提示的确定监听响应
class JsAlertOkListener implements DialogInterface.OnClickListener{
	final WebAlertChromeClient chromeClient;
	private final JsResult jsResult;

	JsAlertOkListener(WebAlertChromeClient chromeClient, JsResult jsResult){
		this.chromeClient = chromeClient;
		this.jsResult = jsResult;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		jsResult.confirm();
	}

}

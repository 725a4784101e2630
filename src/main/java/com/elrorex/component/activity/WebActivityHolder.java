/*
 * Holds a WebViewActivity reference and exposes it as a plain Activity.
 */
package com.elrorex.component.activity;

import android.app.Activity;

// 类WebActivityHolder管理WebView对应的Activity
class WebActivityHolder {
	WebViewActivity activity;
	
	Activity getActivity(){
		return this.activity;
	}
}

/*
 * Runs on the background thread that payWithAlipay starts. It reads result.payUrl from the server
 * reply, passes it to the SDK object's a method, and posts the returned string to popup.payHandler
 * as what=1.
 */
package com.elrorex.component.pop;

import android.os.Message;

import org.json.JSONObject;

class AlipayPayRunnable implements Runnable {
	final OrderConfirmPopup popup;
	private final JSONObject serverResult;

	AlipayPayRunnable(OrderConfirmPopup popup, JSONObject serverResult) {
		this.popup = popup;
		this.serverResult = serverResult;
	}

	@Override
	public void run() {
		String payUrl = serverResult.optJSONObject("result").optString("payUrl");
		String result = new com.alipay.sdk.app.b(
				popup.activity).a(payUrl);
		Message msg = new Message();
		// The code 1 is the only case OrderConfirmPopupHandler acts on; it parses obj as an
		// AlipayResult.
		msg.what = 1;
		msg.obj = result;
		popup.payHandler.sendMessage(msg);

	}
}

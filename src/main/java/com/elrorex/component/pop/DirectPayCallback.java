/*
 * Receives the reply to the plain ORDER_PAY request and passes the whole JSON, unchecked, to the
 * owning popup's payWithAlipay.
 */
package com.elrorex.component.pop;

import com.elrorex.common.widget.JsonCallback;

import org.json.JSONObject;

class DirectPayCallback implements JsonCallback {

	final OrderTokenCallback parent;

	DirectPayCallback(OrderTokenCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onResponse(JSONObject json, String tag) {
		parent.owner.payWithAlipay(json);
	}

}

/*
 * Receives the reply to the Android pay request and hands the whole JSON, unchecked, to the owning
 * popup's payWithAlipay.
 */
package com.elrorex.component.pop;

import com.elrorex.common.widget.JsonCallback;

import org.json.JSONObject;

class AndroidPayCallback implements JsonCallback {

	final OrderTokenCallback parent;

	AndroidPayCallback(OrderTokenCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onResponse(JSONObject json, String tag) {
		parent.owner.payWithAlipay(json);
	}

}

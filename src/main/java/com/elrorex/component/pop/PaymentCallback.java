/*
 * Handles the reply to the order payment request made when autoPay is off. A failed response only
 * closes the loading indicator; otherwise the result object goes to the popup's handleOrderResult.
 */
package com.elrorex.component.pop;

import com.elrorex.common.widget.JsonCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PaymentCallback implements JsonCallback {

	final OrderTokenCallback parent;

	PaymentCallback(OrderTokenCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onResponse(JSONObject json, String tag) {
		if (!parent.owner.activity.checkResponse(json)) {
			parent.owner.activity.dismissLoading();
		} else {
			try {
				JSONObject result = json.getJSONObject("result");
				parent.owner.handleOrderResult(result);
			} catch (JSONException e) {
				e.printStackTrace();
			} finally {
				// Runs whether parsing succeeds or throws, so the indicator is closed on every
				// response that passes checkResponse.
				parent.owner.activity.dismissLoading();
			}
		}
	}

}

/*
 * Handles the security-token reply for the order popup and starts the actual payment request. The
 * token is copied into the order parameters. Then payMethod and autoPay together pick one of four
 * requests, each with its own follow-up callback that reaches back to the popup through this
 * object.
 */
package com.elrorex.component.pop;

import com.elrorex.api.param.OrderParam;
import com.elrorex.common.widget.JsonCallback;
import com.elrorex.constant.ApiConstants;
import com.elrorex.request.OrderRequests;

import org.json.JSONObject;

class OrderTokenCallback implements JsonCallback {

	private final OrderParam param;
	final OrderConfirmPopup owner;

	OrderTokenCallback(OrderConfirmPopup owner, final OrderParam param) {
		this.owner = owner;
		this.param = param;
	}

	@Override
	public void onResponse(JSONObject json, String tag) {
		String securityToken;
		try {
			// A rejected reply ends the flow here; the loading indicator is closed because no
			// follow-up request is sent.
			if (!owner.activity.checkResponse(json)) {
				owner.activity.dismissLoading();
				return;
			}
			JSONObject result = json.getJSONObject("result");
			securityToken = result.getString("securityToken");
			param.setSecurityToken(securityToken);
			// Method 0 posts the full order parameters, which now carry the token; other methods
			// send only the token and orderId.
			if (owner.payMethod == 0) {
				if (!owner.autoPay)
					owner.activity.sendRequestWithCallback(ApiConstants.ORDER_PAY,
							param.toParam(), ApiConstants.ORDER_PAY,
							new DirectPayCallback(this));
				else {
					// The Android pay request also sets the trade type "Android" on the
					// parameters.
					param.setTradeType("Android");
					owner.activity.sendRequestWithCallback(ApiConstants.ORDER_PAY_ANDROID,
							param.toParam(), ApiConstants.ORDER_PAY_ANDROID,
							new AndroidPayCallback(this));
				}
			} else if (!owner.autoPay)
				OrderRequests.requestOrderPayment(owner.activity, securityToken,
						owner.orderId, new PaymentCallback(this), tag);
			else
				OrderRequests.requestOrderTrade(owner.activity, securityToken,
						owner.orderId, new AndroidPaymentCallback(this), tag);
		} catch (Exception e) {
			// Any failure, such as a missing result or securityToken field, closes the loading
			// indicator. The paths that send a request do not close it here.
			owner.activity.dismissLoading();
		}
	}

}

/*
 * Turns the result string that AlipayPayRunnable posts as what=1 into messages and navigation on
 * the handler's thread. Status 9000 counts as paid: the server is notified, the order is tracked
 * and PaySuccessActivity opens. Status 8000 shows the pay_confirm text and any other status shows
 * pay_fail. Both of those then close the popup and, inside OrderConfrimActivity, open
 * MyOrderActivity on the unpaid list. Other message codes are ignored.
 */
package com.elrorex.component.pop;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.elrorex.component.activity.MyOrderActivity;
import com.elrorex.component.activity.OrderConfrimActivity;
import com.elrorex.component.activity.OrderDetailsActivity;
import com.elrorex.component.activity.PaySuccessActivity;
import com.elrorex.constant.ApiConstants;
import com.elrorex.constant.OrderFilter;
import com.elrorex.kpm.R;
import com.elrorex.utils.ToastUtils;
import com.elrorex.utils.AnalyticsTracker;

import java.util.HashMap;

class OrderConfirmPopupHandler extends Handler{

	final OrderConfirmPopup popup;

	OrderConfirmPopupHandler(OrderConfirmPopup popup) {
		this.popup = popup;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			AlipayResult result = new AlipayResult(popup,
					(String) msg.obj);
			result.parse();
			String resultInfo = result.getResultStatus();

			// TextUtils.equals accepts a null status; a null status matches neither code and ends
			// in the pay_fail branch.
			if (TextUtils.equals(resultInfo, "9000")) {
				ToastUtils.show(popup.activity,
						popup.activity.getString(R.string.pay_success));
				HashMap<String, String> notify = new HashMap<String, String>();
				// 支付宝信息json
				notify.put("allParams", result.allParams);
				notify.put("accessToken", popup.activity.getAccessToken());
				// 订单id
				notify.put("outTradeNo", popup.orderId);
				notify.put("showErr", "false");
				popup.activity.sendRequest(ApiConstants.ALIPAY_NOTIFY, notify,
						ApiConstants.ALIPAY_NOTIFY);
				AnalyticsTracker.trackEcommerceOrder(popup.activity, popup.order);
				if (popup.activity.getClass().equals(OrderConfrimActivity.class))
					popup.activity.finishActivity(OrderConfrimActivity.class);
				// confirmOnDismiss must be cleared before dismiss, or inside OrderConfrimActivity
				// the cancel-payment dialog would appear instead of the popup closing.
				popup.confirmOnDismiss = false;
				popup.dismiss();
				Bundle extras = new Bundle();
				extras.putSerializable("IK_COMMON",
						popup.orderInfo);
				// payMethod is autoboxed to an Integer to go in as a serializable extra beside
				// orderInfo.
				extras.putSerializable("IK_LIST",popup.payMethod);
				popup.activity.finishActivity(OrderDetailsActivity.class);
				popup.activity.openActivity(PaySuccessActivity.class,extras);
				popup.activity.finishActivity(OrderConfrimActivity.class);
			} else {
				if (TextUtils.equals(resultInfo, "8000")) {
					ToastUtils.show(popup.activity,
							popup.activity.getString(R.string.pay_confirm));

				} else {
					ToastUtils.show(popup.activity,
							popup.activity.getString(R.string.pay_fail));
				}
				if (popup.activity.getClass().equals(OrderConfrimActivity.class))
					popup.activity.finishActivity(OrderConfrimActivity.class);
				popup.confirmOnDismiss = false;
				popup.dismiss();
				// Only a popup hosted by OrderConfrimActivity is sent on to the unpaid order list;
				// from other hosts, the user stays on the current screen.
				if (popup.activity.getClass().equals(OrderConfrimActivity.class)) {
					Bundle extras = new Bundle();
					extras.putString("ORDER_ID", popup.orderId);
					// The extra holds the enum's ordinal, so reordering OrderFilter changes the
					// value MyOrderActivity receives.
					extras.putInt("ORDER_STATUS",
							OrderFilter.UNPAID.ordinal());
					popup.activity.finishActivity(OrderDetailsActivity.class);
					popup.activity.openActivity(MyOrderActivity.class, extras);
					popup.activity.finishActivity(OrderConfrimActivity.class);
				}
			}

			break;
		}
		default:
			break;
		}
	}
}

/*
 * Receives payment results that the WeChat SDK hands back to the app, and sends the user on to the
 * right screen. Both onCreate and onNewIntent pass the incoming intent to the API object, which
 * calls back into onResp. onResp ignores all but payment responses and shows a toast for the
 * outcome. When the payment was started from the order-confirm screen, it then opens either the
 * success screen or the order details. The order and pay model are read from WeixinHelper, so they
 * must be set before payment starts.
 */
package com.elrorex.kpm.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.elrorex.base.BaseActivity;
import com.elrorex.base.KPMApplication;
import com.elrorex.component.activity.OrderConfrimActivity;
import com.elrorex.component.activity.OrderDetailsActivity;
import com.elrorex.component.activity.PaySuccessActivity;
import com.elrorex.kpm.R;
import com.elrorex.utils.AnalyticsTracker;
import com.elrorex.utils.ToastUtils;
import com.elrorex.utils.WeixinHelper;

import org.json.JSONObject;

public class WXPayEntryActivity extends BaseActivity implements
		IWXAPIEventHandler {

	private IWXAPI wxApi;

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The API object is built with the app id held by KPMApplication, and handleIntent
		// dispatches the result to onReq or onResp of this handler.
		wxApi = WXAPIFactory.createWXAPI(this, KPMApplication.wxId, false);
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the latest delivery when this activity is reused
		// instead of recreated.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		int type = resp.getType();
		// 5: payment response
		if (type != 5) {
			return;
		}
		// The cast holds only because the type check above has already passed for payment
		// responses.
		PayResp payResp = (PayResp) resp;

		// Codes 0, -1 and -2 each get a toast, and only 0 records the order with the tracker; any
		// other code shows nothing but still goes through the navigation below.
		switch (resp.errCode) {
		case 0:
			ToastUtils.show(this, getString(R.string.pay_success));
			AnalyticsTracker.trackEcommerceOrder(this, WeixinHelper.order);
			break;
		case -1:
			ToastUtils.show(this, getString(R.string.pay_fail));
			break;
		case -2:
			ToastUtils.show(this, getString(R.string.pay_cancel));
			break;
		}
		
		Bundle bundle = new Bundle();
		bundle.putString("ORDER_ID", WeixinHelper.order.orderId);

		// extData carries the simple class name of the screen that started payment, and only a
		// match with OrderConfrimActivity routes onward: details are closed, then success opens
		// with the pay model, or a fresh details screen opens on any other code.
		if (OrderConfrimActivity.class.getSimpleName().equals(payResp.extData)) {
			finishActivity(OrderDetailsActivity.class);
			if (resp.errCode == 0) {
				bundle.putSerializable("IK_COMMON", WeixinHelper.payModel);
				openActivity(PaySuccessActivity.class, bundle);
			}
			else {
				openActivity(OrderDetailsActivity.class, bundle);
			}
		 }

		// The confirm screen and this activity are closed on every payment response, whatever its
		// result.
		finishActivity(OrderConfrimActivity.class);
		finishActivity(this.getClass());
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onSuccess(JSONObject responseObject, String actionName) {

	}

	@Override
	public void onFailure(JSONObject responseObject, String actionName) {

	}
}

/*
 * Shows a payment result summary: the order number and amount come from the PaymentMethodGroup in
 * IK_COMMON, and the payment type label depends on whether an IK_LIST extra is present. The
 * buttons either return to a fresh home screen or, once the user is logged in, open the order list
 * filtered to unsent orders. The network callbacks do nothing.
 */
package com.elrorex.component.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elrorex.api.model.PaymentMethodGroup;
import com.elrorex.base.BaseActivity;
import com.elrorex.constant.OrderFilter;
import com.elrorex.kpm.R;
import com.elrorex.utils.FormatUtils;

import org.json.JSONObject;

/**
 * 支付成功的页面展示
 * 
 */
public class PaySuccessActivity extends BaseActivity {
	private PaymentMethodGroup payInfo;

	@Override
	public void onSuccess(JSONObject json, String action) {
	}

	@Override
	public void onFailure(JSONObject json, String action) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_shopping:
			// Finishes any existing home screen, opens a new one, and replaces this screen.
			finishActivity(HomeActivity.class);
			openActivityPlain(HomeActivity.class);
			replaceActivity(PaySuccessActivity.class);
			break;
		case R.id.btn_detail:
			Bundle bundle = new Bundle();
			if (checkLogin()) {
				// The filter is passed as the ordinal of OrderFilter.UNSENT, and this screen
				// closes only when the login check passes.
				bundle.putInt("ORDER_STATUS",OrderFilter.UNSENT.ordinal());
				openActivity(MyOrderActivity.class, bundle);
				finishActivity(PaySuccessActivity.class);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_paysuccess);
		setBackVisible(true);
		payInfo = (PaymentMethodGroup) getIntent().getSerializableExtra(
				"IK_COMMON");
		Object payFee = getIntent().getSerializableExtra("IK_LIST");
		// Any non-null IK_LIST value selects the Alipay label; its absence selects the WeChat
		// label.
		String payFeeType = payFee == null ? "微信" : "支付宝";
		((TextView) findViewById(R.id.head_title_text)).setText(getString(R.string.ddzfcg));
		((TextView) findViewById(R.id.tv_name)).setText("订单编号:");
		((TextView) findViewById(R.id.tv_tel)).setText(payInfo.getGroupHint());
		((TextView) findViewById(R.id.tv_address)).setText(payFeeType);
		((TextView) findViewById(R.id.tv_amount)).setText(FormatUtils.formatYuan(payInfo.getGroupTip(), 1));
	}
}

/*
 * Dialog button listener for the Alipay web screen that asks the activity to check the order
 * status again through queryOrderStatus.
 */
package com.elrorex.component.activity;

import android.content.DialogInterface;

// 定义类AlipayRetryListener实现OnClickListener接口-支付宝点击重试
class AlipayRetryListener implements DialogInterface.OnClickListener{
	final AlipayWebViewActivity activity;

	AlipayRetryListener(AlipayWebViewActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.queryOrderStatus();
	}

}

/*
 * Dialog button listener for the Alipay web screen; a press on the button it is attached to calls
 * the activity's initDisplayOptions.
 */
package com.elrorex.component.activity;

import android.content.DialogInterface;

// 定义类AlipayExitListener实现OnClickListener接口-支付宝页面提示框按钮监听
class AlipayExitListener implements DialogInterface.OnClickListener{
	final AlipayWebViewActivity activity;

	AlipayExitListener(AlipayWebViewActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.initDisplayOptions();
	}

}

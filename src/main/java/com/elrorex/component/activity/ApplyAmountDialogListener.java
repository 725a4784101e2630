/*
 * Dialog confirm listener on the apply-amount screen that re-sends the account verification
 * request, tagged with the SHARE_STAR_ACCOUNT_VERIFY constant.
 */
package com.elrorex.component.activity;

import android.content.DialogInterface;

import com.elrorex.constant.ApiConstants;
import com.elrorex.request.ShareStarRequests;

// 类ApplyAmountDialogListener实现OnClickListener接口-提示框点击确定后的操作
class ApplyAmountDialogListener implements DialogInterface.OnClickListener{
	final ShareStarApplyAmountActivity activity;

	ApplyAmountDialogListener(ShareStarApplyAmountActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {// 重新请求数据
		ShareStarRequests.requestAccountVerify(activity, ApiConstants.SHARE_STAR_ACCOUNT_VERIFY);
	}

}

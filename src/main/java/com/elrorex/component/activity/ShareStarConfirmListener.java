/*
 * Dialog confirm listener on the share-star screen that re-requests the account page at the
 * activity's current pageIndex under the SHARE_STAR_ACCOUNT_PAGE code.
 */
package com.elrorex.component.activity;

import android.content.DialogInterface;

import com.elrorex.constant.ApiConstants;
import com.elrorex.request.ShareStarRequests;

// 定义类ShareStarConfirmListener实现OnClickListener接口-点击确定后的点击事件监听
class ShareStarConfirmListener implements DialogInterface.OnClickListener{
	final ShareStarActivity activity;

	ShareStarConfirmListener(ShareStarActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {// 重新发出数据请求
		ShareStarRequests.requestAccountPage(activity, ApiConstants.SHARE_STAR_ACCOUNT_PAGE, activity.pageIndex);// 重新刷新数据
	}
}

/*
 * Dialog confirm listener that re-sends the amount-history page request under the
 * SHARE_STAR_AMOUNT_HISTORY code.
 */
package com.elrorex.component.activity;

import android.content.DialogInterface;

import com.elrorex.constant.ApiConstants;
import com.elrorex.request.ShareStarRequests;

// 类AmountHistoryDialogListener实现OnClickListener接口-提示框点击确定后的操作
class AmountHistoryDialogListener implements DialogInterface.OnClickListener{
	final ShareStarAmountHistoryActivity activity;

	AmountHistoryDialogListener(ShareStarAmountHistoryActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {// 重新请求数据
		// pageIndex is passed unchanged, so the same page the activity last requested is fetched
		// again.
		ShareStarRequests.requestAccountPageFlag(activity, ApiConstants.SHARE_STAR_AMOUNT_HISTORY, activity.pageIndex, true);
	}

}

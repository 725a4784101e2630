/*
 * Dialog button listener that shows the loading indicator and re-requests the campaign detail for
 * the activity's title. The activity is passed both as the first and as the final argument.
 */
package com.elrorex.component.activity;

import android.content.DialogInterface;

import com.elrorex.constant.ApiConstants;
import com.elrorex.request.CampaignRequests;

// 定义类MatchUrlDialogListener实现OnClickListener接口-弹出提示的点击操作
class MatchUrlDialogListener implements DialogInterface.OnClickListener{
	final WebViewMatchUrlActivity activity;

	MatchUrlDialogListener(WebViewMatchUrlActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.showLoading();
		CampaignRequests.requestCampaignDetail(activity, activity.title, ApiConstants.CAMPAIGN_DETAIL, activity);
	}

}

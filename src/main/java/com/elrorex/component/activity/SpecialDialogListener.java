/*
 * Dialog confirm listener that submits the campaign action, passing the activity's commonData as
 * both the second and third arguments and the activity as the last.
 */
package com.elrorex.component.activity;

import android.content.DialogInterface;

import com.elrorex.request.CampaignRequests;

// 类SpecialDialogListener实现OnClickListener接口-提交活动参与
class SpecialDialogListener implements DialogInterface.OnClickListener {
	final WebViewSpecialActivity activity;

	SpecialDialogListener(WebViewSpecialActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		CampaignRequests.submitCampaignAction(activity, activity.commonData, activity.commonData, activity);
	}

}

/*
 * Dialog button handler that shows the activity's loading indicator and then requests the campaign
 * list of type "1", with the activity as first and last argument.
 */
package com.elrorex.component.activity;

import android.content.DialogInterface;

import com.elrorex.constant.ApiConstants;
import com.elrorex.request.CampaignRequests;

class DiscountBuy3PayListener implements DialogInterface.OnClickListener {
    final DiscountBuyActivity3 activity;

    DiscountBuy3PayListener(DiscountBuyActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Loading is shown before the request is sent, so it is visible while the reply is
        // pending.
        activity.showLoading();
        CampaignRequests.requestCampaignsByType(activity, "1", ApiConstants.CAMPAIGN_LIST_TYPE, activity);
    }
}

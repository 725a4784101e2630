/*
 * Dialog button handler that shows DiscountBuyActivity5's loading indicator, then requests
 * campaigns of type "1" with the activity as first and last argument.
 */
package com.elrorex.component.activity;

import android.content.DialogInterface;

import com.elrorex.constant.ApiConstants;
import com.elrorex.request.CampaignRequests;

class DiscountBuy5PayListener implements DialogInterface.OnClickListener {
    final DiscountBuyActivity5 activity;

    DiscountBuy5PayListener(DiscountBuyActivity5 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Loading comes first so it is shown while the request is in flight.
        activity.showLoading();
        CampaignRequests.requestCampaignsByType(activity, "1", ApiConstants.CAMPAIGN_LIST_TYPE, activity);
    }
}

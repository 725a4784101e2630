/*
 * Item-choose handler for the express company popup. It closes the popup and copies the chosen
 * ExpInfoModel's company name and content into the activity's text views. It stores the company
 * code in delCompCode, which the pay dialog later passes to requestDelivery, and then refreshes
 * display options.
 */
package com.elrorex.component.activity;

import android.view.View;

import com.elrorex.api.model.ExpInfoModel;
import com.elrorex.component.adapter.ItemChooseListener;

/**
 * 快递公司选择监听器
 */
class ExpressCompanyClickListener implements ItemChooseListener {

    final OrderConfrimActivity activity;

    ExpressCompanyClickListener(OrderConfrimActivity orderconfirmactivity) {
        super();
        activity = orderconfirmactivity;
    }


    public void onItemChoose(View view, int i) {
        //选择对应的公司
        activity.expressPopup.dismiss();
        com.elrorex.api.model.ExpInfoModel model = activity.expInfoList.get(i);
        activity.expressCompanyText.setText(model.getDelCompName());
        activity.expressContentText.setText(model.getExpContent());
        activity.delCompCode = model.getDelCompCode();
        activity.initDisplayOptions();
    }



}

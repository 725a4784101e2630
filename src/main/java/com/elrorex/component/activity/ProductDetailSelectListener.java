/*
 * Item-choose handler for the area picker on the product detail screen. It closes the picker,
 * shows the chosen area's second key in the location text and requests delivery-area data for the
 * chosen first key and the activity's goodsId2.
 */
package com.elrorex.component.activity;

import android.view.View;

import com.elrorex.api.model.CompositeKey;
import com.elrorex.component.adapter.ItemChooseListener;
import com.elrorex.constant.ApiConstants;
import com.elrorex.request.AddressRequests;

import java.util.ArrayList;

/**
 * 省/区域选择监听器
 * 
 */
class ProductDetailSelectListener implements ItemChooseListener {

    final ProductDetailActivity activity;

    private final ArrayList list;

    ProductDetailSelectListener(ProductDetailActivity productdetailactivity,
                                ArrayList arraylist) {
        super();
        activity = productdetailactivity;
        list = arraylist;
    }

    //省/区域选择监听
    @Override
    public void onItemChoose(View view, int i) {
        activity.areaPicker.dismiss();
        //显示选中的区域并请求该区域的配送信息
        CompositeKey key = (CompositeKey) list.get(i);
        // The raw list is indexed by the picker position, so i must be within its bounds and the
        // element there must be a CompositeKey.
        activity.locationText.setText(key.getSecondKey());
        AddressRequests.requestDeliveryArea(activity, ApiConstants.DELIVERY_AREA,
            "", key.getFirstKey(), activity.goodsId2);
    }


}

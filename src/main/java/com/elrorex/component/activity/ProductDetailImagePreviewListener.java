/*
 * Click handler that opens ImagePreviewListActivity with the URL and image list fixed at
 * construction, passed as "IK_COMMON" and "IK_LIST". The clicked view plays no part, so one
 * instance serves one start image.
 */
package com.elrorex.component.activity;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

/**
 * 图片浏览监听器
 * 
 */
class ProductDetailImagePreviewListener implements View.OnClickListener {

    final ProductDetailActivity activity;

    private final ArrayList list;
    private final String url;

    ProductDetailImagePreviewListener(ProductDetailActivity productdetailactivity,
                                      String url, ArrayList arraylist) {
        super();
        activity = productdetailactivity;
        this.url = url;
        list = arraylist;
    }

    public void onClick(View view) {
        Bundle parms = new Bundle();
        parms.putString("IK_COMMON", url);
        //转到图片预览
        parms.putStringArrayList("IK_LIST", list);
        activity.openActivity(com.elrorex.component.activity.ImagePreviewListActivity.class, parms);
    }

}

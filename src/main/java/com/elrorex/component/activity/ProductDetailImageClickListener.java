/*
 * Click handler that opens the image preview list with a start image and image list fixed at
 * construction, under "IK_COMMON" and "IK_LIST". Unlike the gallery handler it ignores the clicked
 * view's tag, so each image needs its own instance.
 */
package com.elrorex.component.activity;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

class ProductDetailImageClickListener implements View.OnClickListener {

    final ProductDetailActivity activity;

    private final String imageUrl;
    private final ArrayList imageList;

    ProductDetailImageClickListener(ProductDetailActivity productdetailactivity,
                                    String url, ArrayList arraylist) {
        super();
        activity = productdetailactivity;
        imageUrl = url;
        imageList = arraylist;
    }

    public void onClick(View view) {
        Bundle parms = new Bundle();
        parms.putString("IK_COMMON", imageUrl);
        parms.putStringArrayList("IK_LIST", imageList);
        activity.openActivity(com.elrorex.component.activity.ImagePreviewListActivity.class,
                parms);
    }
}

/*
 * Click handler for the product image gallery. It reads the clicked image's URL from the view's
 * plain tag, so each gallery view must carry its URL there. It opens ImagePreviewListActivity with
 * that URL under "IK_COMMON" and the goods image list under "IK_LIST". The list is cast to
 * ArrayList, so getGoodsImageList must return one.
 */
package com.elrorex.component.activity;

import android.os.Bundle;
import android.view.View;

import com.elrorex.api.model.GoodsModel;

import java.util.ArrayList;

class ProductDetailGalleryClickListener implements View.OnClickListener {

    final ProductDetailActivity activity;

    private final GoodsModel goods;

    ProductDetailGalleryClickListener(ProductDetailActivity productdetailactivity,
                                      GoodsModel model) {
        super();
        activity = productdetailactivity;
        goods = model;
    }

    @Override
    public void onClick(View view) {
        //获取当前点击的图片地址
        String url = (String) view.getTag();
        Bundle parms = new Bundle();
        parms.putString("IK_COMMON", url);
        //转到图片预览
        parms.putStringArrayList("IK_LIST",
            (ArrayList) goods.getGoodsImageList());
        activity.openActivity(com.elrorex.component.activity.ImagePreviewListActivity.class,
                parms);
    }

}

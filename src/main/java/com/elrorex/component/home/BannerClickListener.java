/*
 * Opens the destination for a tapped home banner, choosing by the length of its link. A
 * 5-character link such as "12345" goes to product detail as a goods id. A link longer than 10
 * characters opens the web view with the whole banner item attached.
 */
package com.elrorex.component.home;

import android.os.Bundle;
import android.view.View;

import com.elrorex.api.model.AdvertItem;
import com.elrorex.component.activity.ProductDetailActivity;
import com.elrorex.component.activity.WebViewMatchUrlActivity;
import com.elrorex.utils.FormatUtils;

class BannerClickListener implements View.OnClickListener {
    final HomeFragment3 outerFragment;
    private final AdvertItem banner;

     BannerClickListener(HomeFragment3 fragment, AdvertItem banner) {
        outerFragment = fragment;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        // An empty link, or a link of 1–4 or 6–10 characters, matches neither branch, so the tap
        // does nothing.
        if (!FormatUtils.isEmpty(banner.getLink()) && banner.getLink().length() == 5) {
            Bundle param = new Bundle();
            param.putString("IK_GOODS_ID", banner.getLink());
            outerFragment.host.openActivity(ProductDetailActivity.class, param);
        } else if (!FormatUtils.isEmpty(banner.getLink()) && banner.getLink().length() > 10) {
            Bundle param = new Bundle();
            param.putSerializable("IK_COMMON", banner);
            param.putString("IK_FLAG", "0");
            outerFragment.host.openActivity(WebViewMatchUrlActivity.class, param);
        }
    }
}

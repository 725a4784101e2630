/*
 * Scroll listener for the product detail page that switches the header between two looks. Past the
 * threshold it shows the top tab layout, gives the header a solid background colour and uses the
 * "_w" variants of the back, kefu and share icons. Otherwise it hides the tabs, sets the header to
 * the clear colour and restores the plain icons.
 */
package com.elrorex.component.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import com.elrorex.component.customview.OnScrollChangedListener;
import com.elrorex.kpm.R;

class ProductDetailScrollListener implements OnScrollChangedListener {

    final ProductDetailActivity activity;
    private final Button backButton;
    private final Button kefuButton;
    private final Button shareButton;

    ProductDetailScrollListener(ProductDetailActivity productdetailactivity,
                                Button button, Button button1, Button button2) {
        super();
        activity = productdetailactivity;
        backButton = button;
        kefuButton = button1;
        shareButton = button2;
    }

    @Override
    public void onScrollChanged(ScrollView scrollview, int i, int j, int k, int l) {
        // The test uses the second int argument j: e.g. j = 150 selects the solid header, while j
        // = 100 or 40 selects the clear one. It runs on every scroll event and re-applies all
        // resources each time.
        if (j > 100) {
            activity.topTabLayout.setVisibility(View.VISIBLE);
            activity.headLayout.setBackgroundColor(0xffffffff);
            backButton.setBackgroundResource(R.drawable.goods_detail_back_w);
            kefuButton.setBackgroundResource(R.drawable.goods_detail_kefu_w);
            shareButton.setBackgroundResource(R.drawable.goods_detail_share_w);
        } else {
            activity.topTabLayout.setVisibility(View.INVISIBLE);
            activity.headLayout.setBackgroundColor(activity.getResources()
                .getColor(R.color.clear));
            backButton.setBackgroundResource(R.drawable.goods_detail_back);
            kefuButton.setBackgroundResource(R.drawable.goods_detail_kefu);
            shareButton.setBackgroundResource(R.drawable.goods_detail_share);
        }
    }



}

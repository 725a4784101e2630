/*
 * Animation listener for the add-to-cart effect. When the animation ends it hides the moving cart
 * icon and shows the cart badge with the activity's cartCount; the start and repeat callbacks do
 * nothing.
 */
package com.elrorex.component.activity;

import android.view.View;
import android.view.animation.Animation;

import com.elrorex.utils.FormatUtils;

/**
 * 加入到购物车的动画事件监听器
 *
 */
class ProductDetailAnimationListener implements Animation.AnimationListener {

    final ProductDetailActivity activity;

    ProductDetailAnimationListener(ProductDetailActivity productdetailactivity) {
        super();
        activity = productdetailactivity;
    }

    public void onAnimationEnd(Animation animation) {
        activity.cartAnimIcon.setVisibility(View.INVISIBLE);
        //重新显示购物车的数目
        if (FormatUtils.isEmpty(activity.cartCount)) {
            // An empty cartCount is stored back as "0" so the badge shows a number rather than
            // empty text.
            activity.cartCount = "0";
        }
        activity.cartBadge.setText(activity.cartCount);
        activity.cartBadge.show();
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }


}

/*
 * Shows a coupon image in a full-width bottom popup. Tapping the image closes the popup and opens
 * the coupon list screen through CouponPopupClickListener.
 */
package com.elrorex.component.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.elrorex.base.BaseActivity;
import com.elrorex.common.image.ImageLoaderConfig;
import com.elrorex.kpm.R;

/**
 * 优惠券popup
 */
public class CouponPopup extends PopupWindow {

    private View contentView;
    BaseActivity activity;
    private ImageView couponImage;

    public CouponPopup(Activity context, String couponUrl) {
        super(context);
        // The caller must be a BaseActivity, because its image loader is used here and
        // openActivityPlain is used on tap; any other Activity throws ClassCastException.
        activity = (BaseActivity) context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.pop_coupon, null);
        couponImage = (ImageView) contentView.findViewById(R.id.iv_coupon);
        // The image loads from couponUrl through the activity's shared loader, so the popup can
        // show before the image arrives.
        activity.getImageLoader().displayImage(couponUrl, couponImage, ImageLoaderConfig.initDisplayOptions(1));
        couponImage.setOnClickListener(new CouponPopupClickListener(this));
        setContentView(contentView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take key events such as back, so it can be closed without
        // tapping the coupon.
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        setBackgroundDrawable(dw);
    }
}

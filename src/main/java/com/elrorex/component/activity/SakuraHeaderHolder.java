/*
 * Holds the widgets of the top brand header for DiscountBuyActivity1. The constructor fetches the
 * logo image, the name, slogan and introduction text views and the top layout once, so later code
 * can fill them without searching again.
 */
package com.elrorex.component.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elrorex.component.customview.JustifyTextView;
import com.elrorex.kpm.R;

/**
 * 顶部品牌信息的视图
 */
class SakuraHeaderHolder {

    final DiscountBuyActivity1 discountBuyActivity1;

    ImageView logo;

    JustifyTextView logoName;

    JustifyTextView logoSlogan;

    JustifyTextView logoIntroduce;

    LinearLayout topLayout;

    /**
     * The view must contain every sakura_* id. Each result is cast to the field's type, so a view
     * of another type throws ClassCastException, and a missing id leaves its field null.
     */
    public SakuraHeaderHolder(DiscountBuyActivity1 discountBuyActivity1, View view) {
        this.discountBuyActivity1 = discountBuyActivity1;
        logo = (ImageView) view.findViewById(R.id.sakura_logo);
        logoName = (JustifyTextView) view.findViewById(R.id.sakura_logo_name);
        logoSlogan = (JustifyTextView) view.findViewById(R.id.sakura_logo_slogan);
        logoIntroduce = (JustifyTextView) view.findViewById(R.id.sakura_logo_introduce);
        topLayout = (LinearLayout) view.findViewById(R.id.sakuratop);
    }
}

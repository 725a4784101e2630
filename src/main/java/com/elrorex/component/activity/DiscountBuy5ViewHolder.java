/*
 * Looks up the container, picture and name views of one goods cell for DiscountBuyActivity5 once,
 * when built from the inflated row view.
 */
package com.elrorex.component.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elrorex.component.customview.JustifyTextView;
import com.elrorex.kpm.R;

class DiscountBuy5ViewHolder {
    final DiscountBuyActivity5 activity;
    /**
     * These fields are private and have no accessors here, so only this class can read them.
     */
    private LinearLayout layoutC1;
    private ImageView picC1;
    private JustifyTextView nameC1;

    public DiscountBuy5ViewHolder(DiscountBuyActivity5 activity, View items) {
        this.activity = activity;
        layoutC1 = (LinearLayout) items.findViewById(R.id.ll_c1);
        picC1 = (ImageView) items.findViewById(R.id.iv_goodsPic1);
        nameC1 = (JustifyTextView) items.findViewById(R.id.tv_goodsName1);
    }
}

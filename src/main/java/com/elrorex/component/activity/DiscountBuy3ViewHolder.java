/*
 * Caches the views of one two-cell goods row for DiscountBuyActivity3, found once from the
 * inflated row so the activity can fill both cells without further lookups. Cells 1 and 2 each
 * have a container, picture, name, details, new and old price and a stock label.
 */
package com.elrorex.component.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrorex.component.customview.JustifyTextView;
import com.elrorex.kpm.R;

class DiscountBuy3ViewHolder {
    final DiscountBuyActivity3 activity;
    LinearLayout layoutC1;
    LinearLayout layoutC2;
    ImageView picC1;
    ImageView picC2;
    JustifyTextView nameC1;
    JustifyTextView nameC2;
    JustifyTextView detailsC1;
    JustifyTextView detailsC2;
    TextView newPriceC1;
    TextView newPriceC2;
    TextView oldPriceC1;
    TextView oldPriceC2;
    /**
     * The stock labels are private, so only this class can reach them, while the activity has
     * package access to the other fields.
     */
    private TextView stockC1;
    private TextView stockC2;

    /**
     * The row view must contain every id looked up here. A missing id leaves its field null, and a
     * view of another type fails the cast during construction.
     */
    public DiscountBuy3ViewHolder(DiscountBuyActivity3 activity, View items) {
        this.activity = activity;
        layoutC1 = (LinearLayout) items.findViewById(R.id.ll_c1);
        picC1 = (ImageView) items.findViewById(R.id.iv_goodsPic1);
        picC2 = (ImageView) items.findViewById(R.id.iv_goodsPic2);
        nameC1 = (JustifyTextView) items.findViewById(R.id.tv_goodsName1);
        detailsC1 = (JustifyTextView) items.findViewById(R.id.tv_goodsdetails1);
        newPriceC1 = (TextView) items.findViewById(R.id.tv_newPrice1);
        oldPriceC1 = (TextView) items.findViewById(R.id.tv_oldPrice1);
        layoutC2 = (LinearLayout) items.findViewById(R.id.ll_c2);
        nameC2 = (JustifyTextView) items.findViewById(R.id.tv_goodsName2);
        detailsC2 = (JustifyTextView) items.findViewById(R.id.tv_goodsdetails2);
        newPriceC2 = (TextView) items.findViewById(R.id.tv_newPrice2);
        oldPriceC2 = (TextView) items.findViewById(R.id.tv_oldPrice2);
        stockC1 = (TextView) items.findViewById(R.id.iv_instock1);
        stockC2 = (TextView) items.findViewById(R.id.iv_instock2);
    }
}

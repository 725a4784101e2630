/*
 * Holds the views of one goods row used by DiscountBuyActivity2, looked up once in the constructor
 * from the inflated row view so the activity can fill them without repeated lookups. The row
 * carries two product cells, suffixed 1 and 2. Each cell has a container, picture, name, details,
 * new and old price and a stock label, and the row also has a brand container.
 */
package com.elrorex.component.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrorex.component.customview.JustifyTextView;
import com.elrorex.kpm.R;

class DiscountBuy2ViewHolder {
    final DiscountBuyActivity2 activity;
    LinearLayout layoutC1;
    LinearLayout layoutC2;
    LinearLayout layoutC3;
    LinearLayout layoutC4;
    LinearLayout layoutC5;
    LinearLayout layoutC6;
    ImageView picC1;
    ImageView picC2;
    ImageView picC3;
    ImageView picC4;
    ImageView picC5;
    ImageView picC6;
    JustifyTextView nameC1;
    JustifyTextView nameC2;
    JustifyTextView nameC3;
    JustifyTextView nameC4;
    JustifyTextView nameC5;
    JustifyTextView nameC6;
    JustifyTextView detailsC1;
    JustifyTextView detailsC2;
    TextView newPriceC1;
    TextView newPriceC2;
    TextView oldPriceC1;
    TextView oldPriceC2;
    TextView stockC1;
    TextView stockC2;
    LinearLayout brandLayout;

    /**
     * Each lookup assumes the row layout holds that id with a view of the cast type. A missing id
     * leaves the field null, and a view of another type throws ClassCastException while the holder
     * is built.
     */
    public DiscountBuy2ViewHolder(DiscountBuyActivity2 activity, View items) {
        this.activity = activity;
        layoutC1 = (LinearLayout) items.findViewById(R.id.ll_c1);
        picC1 = (ImageView) items.findViewById(R.id.iv_goodsPic1);
        picC2 = (ImageView) items.findViewById(R.id.iv_goodsPic2);
        nameC1 = (JustifyTextView) items.findViewById(R.id.tv_goodsName1);
        newPriceC1 = (TextView) items.findViewById(R.id.tv_newPrice1);
        oldPriceC1 = (TextView) items.findViewById(R.id.tv_oldPrice1);
        layoutC2 = (LinearLayout) items.findViewById(R.id.ll_c2);
        nameC2 = (JustifyTextView) items.findViewById(R.id.tv_goodsName2);
        detailsC1 = (JustifyTextView) items.findViewById(R.id.tv_goodsdetails1);
        detailsC2 = (JustifyTextView) items.findViewById(R.id.tv_goodsdetails2);
        newPriceC2 = (TextView) items.findViewById(R.id.tv_newPrice2);
        oldPriceC2 = (TextView) items.findViewById(R.id.tv_oldPrice2);
        // The stock labels are cast to TextView, so the views under these ids must be text views.
        stockC1 = (TextView) items.findViewById(R.id.iv_instock1);
        stockC2 = (TextView) items.findViewById(R.id.iv_instock2);
        // brandLayout is looked up from the same row view, so it belongs to this row rather than
        // to the activity's layout.
        brandLayout = (LinearLayout) items.findViewById(R.id.brand);
    }
}

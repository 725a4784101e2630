/*
 * Holds the widgets of one goods-list row, which shows two products side by side. The constructor
 * looks up each column's layout, pictures, name, new and old price and stock label once from the
 * row view. Later binding code can then reuse these references instead of searching the view tree
 * on every bind.
 */
package com.elrorex.component.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrorex.component.customview.JustifyTextView;
import com.elrorex.kpm.R;

/**
 * 商品列表行的视图
 */
class DiscountBuyGoodsHolder {

    final DiscountBuyActivity discountBuyActivity;

    /**
     * The fields come in pairs whose 1 and 2 suffixes match the suffixes of the view ids they are
     * loaded from.
     */
    LinearLayout goodsLayout1;

    ImageView goodsPic1;

    ImageView goodsPic2;

    JustifyTextView goodsName1;

    TextView newPrice1;

    TextView oldPrice1;

    LinearLayout goodsLayout2;

    JustifyTextView goodsName2;

    TextView newPrice2;

    TextView oldPrice2;

    TextView stockStatus1;
    TextView stockStatus2;

    /**
     * convertView must be inflated from the layout that holds all these ids. Each lookup is cast
     * to the declared field type, so an id whose view has a different type throws
     * ClassCastException here, while an id that is missing leaves its field null.
     */
    public DiscountBuyGoodsHolder(DiscountBuyActivity discountBuyActivity, View convertView) {
        this.discountBuyActivity = discountBuyActivity;
        goodsLayout1 = (LinearLayout) convertView.findViewById(R.id.ll_c1);
        goodsPic1 = (ImageView) convertView.findViewById(R.id.iv_goodsPic1);
        goodsPic2 = (ImageView) convertView.findViewById(R.id.iv_goodsPic2);
        goodsName1 = (JustifyTextView) convertView.findViewById(R.id.tv_goodsName1);
        newPrice1 = (TextView) convertView.findViewById(R.id.tv_newPrice1);
        oldPrice1 = (TextView) convertView.findViewById(R.id.tv_oldPrice1);
        goodsLayout2 = (LinearLayout) convertView.findViewById(R.id.ll_c2);
        goodsName2 = (JustifyTextView) convertView.findViewById(R.id.tv_goodsName2);
        newPrice2 = (TextView) convertView.findViewById(R.id.tv_newPrice2);
        oldPrice2 = (TextView) convertView.findViewById(R.id.tv_oldPrice2);
        // The stock-status ids are cast to TextView, so in the row layout they must be text views.
        stockStatus1 = (TextView) convertView.findViewById(R.id.iv_instock1);
        stockStatus2 = (TextView) convertView.findViewById(R.id.iv_instock2);
    }
}

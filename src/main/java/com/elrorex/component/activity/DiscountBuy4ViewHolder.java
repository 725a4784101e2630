/*
 * Caches the views of one single-cell goods row for DiscountBuyActivity4: a container, picture,
 * name and price, a number label, three icons and two bottom divider views, all found once from
 * the inflated row.
 */
package com.elrorex.component.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrorex.kpm.R;

class DiscountBuy4ViewHolder {
    final DiscountBuyActivity4 activity;
    LinearLayout layoutC1;
    ImageView picC1;
    TextView nameC1;
    TextView newPriceC1;
    /**
     * sortNum1 is a TextView, while sortIcon2 to sortIcon4 are ImageViews, matching the casts on
     * ids sort_num1 to sort_num4.
     */
    TextView sortNum1;
    ImageView sortIcon2;
    ImageView sortIcon3;
    ImageView sortIcon4;
    View bottomLine1;
    View bottomLine2;

    public DiscountBuy4ViewHolder(DiscountBuyActivity4 activity, View items) {
        this.activity = activity;
        layoutC1 = (LinearLayout) items.findViewById(R.id.ll_c1);
        picC1 = (ImageView) items.findViewById(R.id.iv_goodsPic1);
        nameC1 = (TextView) items.findViewById(R.id.tv_goodsName1);
        newPriceC1 = (TextView) items.findViewById(R.id.tv_newPrice1);
        sortNum1 = (TextView) items.findViewById(R.id.sort_num1);
        sortIcon2 = (ImageView) items.findViewById(R.id.sort_num2);
        sortIcon3 = (ImageView) items.findViewById(R.id.sort_num3);
        sortIcon4 = (ImageView) items.findViewById(R.id.sort_num4);
        // The bottom lines are kept as plain Views, so their lookups need no cast.
        bottomLine1 = items.findViewById(R.id.bottom1);
        bottomLine2 = items.findViewById(R.id.bottom2);
    }
}

/*
 * Switches the product sort screen to its brand tab. It hides the category layout and shows the
 * brand layout, gives the brand tab red text and the selected indicator, and returns the sort tab
 * to plain text on white.
 */
package com.elrorex.component.home;

import android.view.View;

import com.elrorex.kpm.R;

class BrandTabClickListener implements View.OnClickListener {
    final ProductSortFragment owner;

    BrandTabClickListener(ProductSortFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.sortLayout.setVisibility(View.GONE);
        owner.brandLayout.setVisibility(View.VISIBLE);
        owner.brandTab.setTextColor(owner.getResources().getColor(R.color.chinese_red));
        owner.sortTab.setTextColor(owner.getResources().getColor(R.color.edit_text));
        owner.brandTab.setBackgroundResource(R.drawable.base_tabpager_indicator_selected);
        owner.sortTab.setBackgroundResource(R.color.white);
    }
}

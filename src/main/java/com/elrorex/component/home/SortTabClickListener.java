/*
 * Switches the product sort screen to its category tab. It shows the category layout and hides the
 * brand layout, gives the sort tab red text and the selected indicator, and returns the brand tab
 * to plain text on white.
 */
package com.elrorex.component.home;

import android.view.View;

import com.elrorex.kpm.R;

class SortTabClickListener implements View.OnClickListener {
    final ProductSortFragment owner;

    SortTabClickListener(ProductSortFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.sortLayout.setVisibility(View.VISIBLE);
        owner.brandLayout.setVisibility(View.GONE);
        owner.brandTab.setTextColor(owner.getResources().getColor(R.color.edit_text));
        owner.sortTab.setTextColor(owner.getResources().getColor(R.color.chinese_red));
        owner.sortTab.setBackgroundResource(R.drawable.base_tabpager_indicator_selected);
        owner.brandTab.setBackgroundResource(R.color.white);
    }
}

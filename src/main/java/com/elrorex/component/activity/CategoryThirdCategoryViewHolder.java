/*
 * Caches the name TextView of one third-level category cell so that a recycled cell skips the
 * lookup.
 */
package com.elrorex.component.activity;

import android.widget.TextView;

class CategoryThirdCategoryViewHolder {

    final CategoryThirdCategoryAdapter adapter;

    TextView nameView;

    CategoryThirdCategoryViewHolder(CategoryThirdCategoryAdapter adapter) {
        this.adapter = adapter;
    }
}

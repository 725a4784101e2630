/*
 * Caches the name TextView of one category grid cell so that recycled cells skip the view lookup.
 */
package com.elrorex.component.activity;

import android.widget.TextView;

class BrandCategoryViewHolder {

    final BrandCategoryAdapter adapter;

    TextView nameView;

    BrandCategoryViewHolder(BrandCategoryAdapter adapter) {
        this.adapter = adapter;
    }
}

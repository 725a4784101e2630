package com.elrorex.component.adapter;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds one second-level row's views; fields are filled by the adapter after inflation.
 */
class CategorySecondViewHolder {
    TextView sortNameText;
    RelativeLayout interLayout;
    GridView gridView;
    ImageView bannerImage;
    final CategorySecondAdapter owner;
    CategorySecondViewHolder(CategorySecondAdapter adapter){
        owner=adapter;
    }
}

/*
 * Holds the image, name and sizing layout of one brand grid cell, tied to its BrandGridAdapter.
 */
package com.elrorex.component.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class BrandGridViewHolder {
    ImageView image;
    TextView nameText;
    LinearLayout layout;

    final BrandGridAdapter owner;

    BrandGridViewHolder(BrandGridAdapter adapter) {
        owner = adapter;
    }
}

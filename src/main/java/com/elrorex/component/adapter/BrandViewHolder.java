/*
 * Holds a brand category row's name text, header layout and brand grid, tied to its BrandAdapter.
 */
package com.elrorex.component.adapter;

import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class BrandViewHolder {
    TextView nameText;
    RelativeLayout interLayout;
    GridView gridView;
    final BrandAdapter owner;
    BrandViewHolder(BrandAdapter adapter){
        owner=adapter;
    }
}

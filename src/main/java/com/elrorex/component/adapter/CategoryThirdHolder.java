/*
 * Holds the image, name and layout views found once per inflated cell, so recycled cells skip
 * those lookups.
 */
package com.elrorex.component.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CategoryThirdHolder {
	ImageView image;
	TextView name;
	LinearLayout layout;
	final CategoryThirdAdapter adapter;

	CategoryThirdHolder(CategoryThirdAdapter adapter) {
		this.adapter = adapter;
	}
}

/*
 * Holds a grid cell's ImageView, which ShareOrderAdapter.getView sets after inflation and reuses
 * through the view tag.
 */
package com.elrorex.component.adapter;

import android.widget.ImageView;

class ShareOrderViewHolder {
	final ShareOrderAdapter adapter;
	ImageView imageView;

	ShareOrderViewHolder(ShareOrderAdapter adapter) {
		this.adapter = adapter;
	}
}

/*
 * Caches the views of one left share-star row so getView can bind them without repeated lookups.
 * The constructor finds each field once in the given row through the activity's findViewIn.
 */
package com.elrorex.component.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrorex.kpm.R;

class ShareStarLeftHolder {
	final ShareStarLeftAdapter adapter;
	TextView productName, point, count;
	Button checkDetailButton;
	ImageView rankImage, productImage;

	public ShareStarLeftHolder(ShareStarLeftAdapter adapter, View convertView) {
		this.adapter = adapter;
		productName = adapter.activity.findViewIn(convertView, R.id.tv_product_name);
		point = adapter.activity.findViewIn(convertView, R.id.tv_point);
		count = adapter.activity.findViewIn(convertView, R.id.tv_count);
		// This is the button the adapter wires to the share popup.
		checkDetailButton = adapter.activity.findViewIn(convertView, R.id.btn_check_detail);
		rankImage = adapter.activity.findViewIn(convertView, R.id.iv_rank);
		productImage = adapter.activity.findViewIn(convertView, R.id.iv_product);
	}
}

/*
 * Caches the views of one ShareStarAdapter row so the adapter can bind data without repeated
 * lookups.
 */
package com.elrorex.component.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrorex.kpm.R;

class ShareItemHolder {
	final ShareStarAdapter adapter;
	TextView productName, rate, count;
	Button shareButton;
	ImageView rankImage, productImage;

	/**
	 * Each field is found once in the row view passed in, through the activity's findViewIn, so
	 * the holder belongs to that one inflated row.
	 */
	public ShareItemHolder(ShareStarAdapter adapter, View view) {
		this.adapter = adapter;
		productName = adapter.activity.findViewIn(view, R.id.tv_product_name);
		rate = adapter.activity.findViewIn(view, R.id.tv_rate);
		count = adapter.activity.findViewIn(view, R.id.tv_count);
		shareButton = adapter.activity.findViewIn(view, R.id.btn_share);
		rankImage = adapter.activity.findViewIn(view, R.id.iv_rank);
		productImage = adapter.activity.findViewIn(view, R.id.iv_product);
	}
}

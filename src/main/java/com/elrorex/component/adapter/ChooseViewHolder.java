/*
 * Holds a choose_item row's left and right TextViews. They are looked up once per inflated view
 * and reused through the view tag.
 */
package com.elrorex.component.adapter;

import android.view.View;
import android.widget.TextView;

import com.elrorex.kpm.R;

class ChooseViewHolder {
	final ChooseItemAdapter adapter;
	TextView leftText;
	TextView rightText;

	public ChooseViewHolder(ChooseItemAdapter adapter, View view) {
		this.adapter = adapter;
		this.leftText = (TextView) view.findViewById(R.id.tv_left);
		this.rightText = (TextView) view.findViewById(R.id.tv_right);
	}
}

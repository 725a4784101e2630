/*
 * Looks up a history row's four TextViews once, through the adapter's activity findViewIn.
 * ShareStarHisAdapter reuses them through the view tag.
 */
package com.elrorex.component.adapter;

import android.view.View;
import android.widget.TextView;

import com.elrorex.kpm.R;

class ShareStarHisViewHolder {
	
	TextView dateText;
	TextView statusText;
	TextView commissionText;
	TextView applyMoneyText;
	
	final ShareStarHisAdapter adapter;
	
	public ShareStarHisViewHolder(ShareStarHisAdapter adapter, View view) {
		super();
		this.adapter = adapter;
		this.statusText = (TextView) adapter.activity.findViewIn(view, R.id.tv_status);
		this.commissionText = (TextView) adapter.activity.findViewIn(view, R.id.tv_commission);
		this.dateText = (TextView) adapter.activity.findViewIn(view, R.id.tv_date);
		this.applyMoneyText = (TextView) adapter.activity.findViewIn(view, R.id.tv_applyMoney);
	}

}

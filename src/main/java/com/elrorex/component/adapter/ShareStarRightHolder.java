/*
 * Holds the date, user name and point text views of one right share-star row, each found once in
 * the given row view through the activity's findViewIn.
 */
package com.elrorex.component.adapter;

import android.view.View;
import android.widget.TextView;

import com.elrorex.kpm.R;

class ShareStarRightHolder {
	final ShareStarRightAdapter adapter;
	TextView date, userName, point;

	public ShareStarRightHolder(ShareStarRightAdapter shareStarRightAdapter, View convertView) {
		this.adapter = shareStarRightAdapter;
		userName = adapter.activity.findViewIn(convertView, R.id.tv_user_name);
		point = adapter.activity.findViewIn(convertView, R.id.tv_point);
		date = adapter.activity.findViewIn(convertView, R.id.tv_date);
	}
}

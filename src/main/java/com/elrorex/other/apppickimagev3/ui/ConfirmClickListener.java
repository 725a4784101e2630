/*
 * Confirms the pick. It collects the checked paths from the photo wall and navigates to a target
 * chosen by the wall's mode, passing the paths, a code and the goods id from the launching intent.
 */
package com.elrorex.other.apppickimagev3.ui;

import android.os.Bundle;
import android.view.View;

import com.elrorex.component.activity.MySettingActivity;
import com.elrorex.component.activity.ShareOrderActivity;

import java.util.ArrayList;

class ConfirmClickListener implements View.OnClickListener {

	final PhotoWallActivity activity;
	ConfirmClickListener(PhotoWallActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		ArrayList<String> selectedPaths = activity.getSelectedPaths();
		// Mode 0 targets the wall's own class, mode 3 MySettingActivity, and any other mode
		// ShareOrderActivity.
		Class c = activity.mode == 0?activity.getClass():ShareOrderActivity.class;
		c = activity.mode == 3 ?MySettingActivity.class:c;
		Bundle bundle = new Bundle();
		bundle.putString("IK_GOODS_ID", activity.getIntent().getStringExtra("IK_GOODS_ID"));
		// Code 101 marks the null that getSelectedPaths returns when nothing is checked.
		bundle.putInt("code", selectedPaths != null ? 100
				: 101);
		bundle.putStringArrayList("paths", selectedPaths);
		activity.navigateTo(c, bundle);
	}
}

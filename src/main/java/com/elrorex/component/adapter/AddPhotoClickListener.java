/*
 * When the add tile is tapped, opens the photo picker for the adapter's goods id. On Android M or
 * later this goes through openPhotoWall; earlier versions start PhotoWallActivity with a bundle.
 * The adapter's context must be a BaseActivity.
 */
package com.elrorex.component.adapter;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.elrorex.base.BaseActivity;
import com.elrorex.other.apppickimagev3.ui.PhotoWallActivity;

class AddPhotoClickListener implements
		View.OnClickListener {

	final ShareOrderAdapter adapter;

	AddPhotoClickListener(ShareOrderAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			((BaseActivity) this.adapter.context)
					.openPhotoWall(adapter.goodsId);
		} else {
			Bundle bundle = new Bundle();
			bundle.putInt("ACTIVITY_BUNDLE_KEY", 1);
			bundle.putString("IK_GOODS_ID", adapter.goodsId);
			((BaseActivity) this.adapter.context).openActivity(PhotoWallActivity.class,bundle);
		}
		
	}

}

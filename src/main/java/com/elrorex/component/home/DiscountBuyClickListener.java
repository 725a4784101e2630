/*
 * Opens the generic discount purchase activity for one item. The title, id and image path captured
 * at construction go into a Bundle with common code 020013, where the banner listener sends
 * 020012.
 */
package com.elrorex.component.home;

import android.os.Bundle;
import android.view.View;

import com.elrorex.component.activity.DiscountBuyActivity;

class DiscountBuyClickListener implements View.OnClickListener {
	private final String title;
	private final String id;
	private final String imagePath;
	final HomeFragment2 owner;

	DiscountBuyClickListener(HomeFragment2 homeFragment2, final String title,final String id,final String imagePath){
		this.owner = homeFragment2;
		this.title = title;
		this.id = id;
		this.imagePath = imagePath;
	}
	@Override
	public void onClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putString("IK_TITLE", title);
		bundle.putString("IK_ID", id);
		bundle.putString("imagePath", imagePath);
		bundle.putString("IK_COMMON", "020013");
		owner.host.openActivity(DiscountBuyActivity.class, bundle);
	}
}

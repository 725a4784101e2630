/*
 * Handles a click on an advert item according to its link length. A link of exactly five
 * characters is treated as a goods id and opens product detail. A link longer than ten characters
 * opens the web view activity with the whole item serialized.
 */
package com.elrorex.component.home;

import android.os.Bundle;
import android.view.View;

import com.elrorex.api.model.AdvertItem;
import com.elrorex.component.activity.ProductDetailActivity;
import com.elrorex.component.activity.WebViewMatchUrlActivity;
import com.elrorex.utils.FormatUtils;

class MatchUrlClickListener implements View.OnClickListener {
	private final AdvertItem link;
	final HomeFragment2 owner;

	MatchUrlClickListener(HomeFragment2 homeFragment2,final AdvertItem link) {
		this.owner = homeFragment2;
		this.link = link;
	}

	@Override
	public void onClick(View view) {
		// Empty links, and links of 1 to 4 or 6 to 10 characters, match neither branch, so the
		// click does nothing.
		if(!FormatUtils.isEmpty(link.getLink()) && link.getLink().length()==5){
			Bundle localBundle = new Bundle();
			localBundle.putString("IK_GOODS_ID", link.getLink());
			owner.host.openActivity(ProductDetailActivity.class, localBundle);
		}else if(link.getLink() != null && link.getLink().length()>10){
			Bundle bundle = new Bundle();
			bundle.putSerializable("IK_COMMON", link);
			bundle.putString("IK_FLAG", "0");
			owner.host.openActivity(WebViewMatchUrlActivity.class, bundle);
		}
	}

}

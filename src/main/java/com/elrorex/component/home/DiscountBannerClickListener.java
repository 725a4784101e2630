/*
 * Routes clicks on home banner views to discount purchase screens, picking the screen by the
 * clicked view's id. Most branches fill a Bundle with title, id, image path and a common code,
 * then ask the owner's host to open the activity.
 */
package com.elrorex.component.home;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.elrorex.component.activity.DiscountBuyActivity1;
import com.elrorex.component.activity.DiscountBuyActivity2;
import com.elrorex.component.activity.DiscountBuyActivity3;
import com.elrorex.component.activity.DiscountBuyActivity4;
import com.elrorex.component.activity.DiscountBuyActivity5;
import com.elrorex.kpm.R;

class DiscountBannerClickListener implements View.OnClickListener {
	final HomeFragment2 owner;

	DiscountBannerClickListener(HomeFragment2 homeFragment2){
		this.owner = homeFragment2;
	}
	@Override
	public void onClick(View v) {
		Bundle localBundle = new Bundle();
		// View ids are matched against R.string constants, so the banner views must carry those
		// values as their ids; any other id falls to default and nothing happens.
		switch (v.getId()) {
		case R.string.home_fix_1:
			// On API level 23 or higher the host's openDiscountBuy is called and the bundle goes
			// unused. Below 23, the first purchase activity opens with the bundle.
			if(Build.VERSION.SDK_INT >= 23){
				owner.host.openDiscountBuy();
			}else {
				localBundle.putString("IK_TITLE", "TEST");
				localBundle.putString("IK_ID", "35");
				localBundle.putString("imagePath","http://203.0.113.10/fdfsimg//g1/M00/00/03/rBO4E1rwHEyALR55AAzodQCbVVc081.jpg");
				localBundle.putString("IK_COMMON", "020012");//此处写死了
				owner.host.openActivity(DiscountBuyActivity1.class, localBundle);
			}
			break;
			case R.string.home_fix_2:
				localBundle.putString("IK_TITLE", "TEST");
				localBundle.putString("IK_ID", "35");
				localBundle.putString("imagePath","http://203.0.113.10/fdfsimg//g1/M00/00/03/rBO4E1rwHEyALR55AAzodQCbVVc081.jpg");
				localBundle.putString("IK_COMMON", "020012");//此处写死了
				owner.host.openActivity(DiscountBuyActivity2.class, localBundle);
				break;
		case R.string.home_fix_3:
			localBundle.putString("IK_TITLE", "TEST");
			localBundle.putString("IK_ID", "35");
			localBundle.putString("imagePath","http://203.0.113.10/fdfsimg//g1/M00/00/03/rBO4E1rwHEyALR55AAzodQCbVVc081.jpg");
			localBundle.putString("IK_COMMON", "020012");//此处写死了
			owner.host.openActivity(DiscountBuyActivity3.class, localBundle);
			break;
		// This branch sends only the common code, with no title, id or image path.
		case R.string.home_fix_4:
			localBundle.putString("IK_COMMON", "020012");//此处写死了
			owner.host.openActivity(DiscountBuyActivity4.class, localBundle);
			break;
		case R.string.home_fix_5:
			// The fifth screen opens only when the host's login check returns true; otherwise the
			// click has no effect here.
			if (owner.host.checkLogin()) {
				localBundle.putString("IK_TITLE", "TEST");
				localBundle.putString("IK_ID", "35");
				localBundle.putString("imagePath","http://203.0.113.10/fdfsimg//g1/M00/00/03/rBO4E1rwHEyALR55AAzodQCbVVc081.jpg");
				localBundle.putString("IK_COMMON", "020012");//此处写死了
				owner.host.openActivity(DiscountBuyActivity5.class, localBundle);
			}
			break;
		default:
			break;
		}
	}
}

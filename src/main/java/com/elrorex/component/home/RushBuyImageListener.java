/*
 * After a rush-buy image finishes loading, chooses the overlay from the position passed at
 * construction. Zero or below hides the countdown timer and shows the iv_over image inside the
 * given layout. Any positive value shows the timer. Started, failed and cancelled loads change
 * nothing.
 */
package com.elrorex.component.home;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.elrorex.component.customview.RushBuyCountDownTimerView;
import com.elrorex.kpm.R;

class RushBuyImageListener implements ImageLoadingListener {
	private final RelativeLayout layout;
	private final RushBuyCountDownTimerView timerView;
	private final int position;
	final SpecialDiscountFragment owner;

	RushBuyImageListener(SpecialDiscountFragment discountFragment,int position,RushBuyCountDownTimerView timerView,RelativeLayout layout) {
		this.owner = discountFragment;
		this.position = position;
		this.timerView = timerView;
		this.layout = layout;
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}

	@Override
	public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
		// The branch depends only on the stored position, not on the loaded image. For example, 0
		// or -1 hides the timer and shows iv_over, while 1 shows the timer.
		if(position <= 0){
		    timerView.setVisibility(View.GONE);
		    ImageView iv_over = (ImageView) layout.findViewById(R.id.iv_over);
		    iv_over.setVisibility(View.VISIBLE);
		}else{
		    timerView.setVisibility(View.VISIBLE);		  
		}
		
		
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		
	}
}

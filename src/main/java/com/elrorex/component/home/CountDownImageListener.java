/*
 * Makes a countdown timer view visible when its image finishes loading. Started, failed and
 * cancelled loads change nothing, so after a failure the timer keeps whatever visibility it had
 * before.
 */
package com.elrorex.component.home;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.elrorex.component.customview.CountDownTimerView;

class CountDownImageListener implements ImageLoadingListener {
	private final CountDownTimerView timerView;
	final DiscountFragment owner;

	CountDownImageListener(DiscountFragment discountFragment,CountDownTimerView timerView) {
		this.owner = discountFragment;
		this.timerView = timerView;
	}

	@Override
	public void onLoadingCancelled(String arg0, View arg1) {

	}

	@Override
	public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
		timerView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {

	}

	@Override
	public void onLoadingStarted(String arg0, View arg1) {

	}
}

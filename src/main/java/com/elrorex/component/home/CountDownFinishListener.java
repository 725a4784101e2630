/*
 * Handles the end of one discount card's countdown: when the timer view reports an update, it
 * hides the timer and shows that card's over image.
 */
package com.elrorex.component.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elrorex.component.customview.OnUpdateListener;
import com.elrorex.component.customview.RushBuyCountDownTimerView;
import com.elrorex.kpm.R;

class CountDownFinishListener implements OnUpdateListener {
	final SpecialDiscountFragment owner;
	private final RushBuyCountDownTimerView countDownView;
	private final RelativeLayout itemLayout;

	CountDownFinishListener(SpecialDiscountFragment owner, RushBuyCountDownTimerView mCountDown, RelativeLayout nineLayout) {
		this.owner = owner;
		countDownView = mCountDown;
		itemLayout = nineLayout;
	}

	@Override
	public void onUpdate() {
		countDownView.setVisibility(View.GONE);
		// The image is looked up inside this card's own layout, so only the finished card changes.
		ImageView iv_over = (ImageView) itemLayout.findViewById(R.id.iv_over);//倒计时结束后显示
		iv_over.setVisibility(View.VISIBLE);
	}
}

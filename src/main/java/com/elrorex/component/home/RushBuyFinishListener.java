/*
 * Used as an OnUpdateListener: when onUpdate fires, it hides the countdown timer view it was given
 * and the owning fragment's secondKillLayout.
 */
package com.elrorex.component.home;

import android.view.View;

import com.elrorex.component.customview.OnUpdateListener;
import com.elrorex.component.customview.RushBuyCountDownTimerView;

class RushBuyFinishListener implements OnUpdateListener {
	private final RushBuyCountDownTimerView timerView;
	final HomeFragment2 owner;

	RushBuyFinishListener(HomeFragment2 homeFragment2,final RushBuyCountDownTimerView timerView){
		this.owner = homeFragment2;
		this.timerView = timerView;
	}
	@Override
	public void onUpdate() {
		timerView.setVisibility(View.GONE);
		owner.secondKillLayout.setVisibility(View.GONE);//限时抢购结束，商品区的抢购背景消失
	}
}

/*
 * Timer task that posts an empty message to the owner's handler, so each tick runs on that
 * handler's thread rather than the timer's.
 */
package com.elrorex.component.customview;

import java.util.TimerTask;

class CountDownTimerTask extends TimerTask
{

	final RushBuyCountDownTimerView owner;

	CountDownTimerTask(RushBuyCountDownTimerView rushbuycountdowntimerview)
	{
		super();
		owner = rushbuycountdowntimerview;
	}

	@Override
	public void run()
	{
		owner.timerHandler.sendEmptyMessage(0);
	}
}

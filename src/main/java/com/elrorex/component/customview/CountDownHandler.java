/*
 * Runs the owning countdown view's tick once per message on the thread whose looper the handler
 * was bound to, ignoring message content.
 */
package com.elrorex.component.customview;

import android.os.Handler;
import android.os.Message;

class CountDownHandler extends Handler
{

    final RushBuyCountDownTimerView owner;

    CountDownHandler(RushBuyCountDownTimerView rushbuycountdowntimerview)
    {
        super();
        owner = rushbuycountdowntimerview;
    }

    @Override
    public void handleMessage(Message message)
    {
        owner.onTimerTick();
    }
}

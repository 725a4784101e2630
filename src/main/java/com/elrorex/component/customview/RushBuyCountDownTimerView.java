package com.elrorex.component.customview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;
import java.util.Timer;

/**
 * Counts down once a second and shows the time left as hours:minutes:seconds; at zero it stops
 * and calls the listener.
 */
public class RushBuyCountDownTimerView extends TextView {

    Handler timerHandler;
    private Timer timer;
    private long secondsLeft;
    private OnUpdateListener finishListener;

    public RushBuyCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        timerHandler = new CountDownHandler(this);
    }

    /**
     * A month counts as 30 days; days and months are shown as hours.
     */
    public void setTime(int month, int day, int hour, int minute, int second) {
        // The 30L keeps the sum in long. For example, 1 day 2 h 3 min 4 s gives
        // ((1*24+2)*60+3)*60+4 = 93784 seconds.
        secondsLeft = (((month * 30L + day) * 24 + hour) * 60 + minute) * 60 + second;
        showTime();
    }

    public void setCountDownTimerListener(OnUpdateListener listener) {
        finishListener = listener;
    }

    public void start() {
        // Cancelling first leaves only one timer, however often start is called.
        stop();
        timer = new Timer(true);
        // The first tick comes one second after start, so the time set stays visible for a full
        // second.
        timer.schedule(new CountDownTimerTask(this), 1000, 1000);
    }

    private void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    void onTimerTick() {
        // The count stops at zero and never goes negative.
        if (secondsLeft > 0) {
            secondsLeft--;
        }
        showTime();
        // A tick queued before stop() finds the timer gone and does not call the listener again.
        if (secondsLeft == 0 && timer != null) {
            stop();
            if (finishListener != null) {
                finishListener.onUpdate();
            }
        }
    }

    private void showTime() {
        // Hours are not capped at 24: 93784 seconds shows as 26:03:04.
        setText(String.format(Locale.US, "%02d:%02d:%02d", secondsLeft / 3600, secondsLeft / 60 % 60, secondsLeft % 60));
    }
}

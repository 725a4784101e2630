package com.elrorex.component.customview;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Posts a message to the handler every period ms until cancelled; each message moves the
 * container one step of its snap animation.
 */
class ScrollerAnimator {

    final ScrollViewContainer owner;
    private final Handler handler;
    /**
     * One daemon timer serves every snap; only the task on it is replaced.
     */
    private final Timer timer = new Timer(true);
    private TimerTask task;

    ScrollerAnimator(ScrollViewContainer owner, Handler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    void schedule(int period) {
        // Cancelling the old task first means only one task ever posts messages.
        cancel();
        task = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        };
        // The first step runs at once, then one runs every period ms.
        timer.schedule(task, 0, period);
    }

    void cancel() {
        if (task != null) {
            // This stops later runs only; a message already sent is still handled.
            task.cancel();
            task = null;
        }
    }
}

package com.elrorex.component.customview;

import android.os.Handler;
import android.os.Message;

/**
 * One step of the snap animation: snapTarget 0 moves up to the bottom view, 1 down to the top
 * view; on arrival the target becomes 2 (none) and the animator stops.
 */
class ScrollHandler extends Handler {

    private static final float STEP = 6.5f;
    final ScrollViewContainer owner;

    ScrollHandler(ScrollViewContainer owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        if (owner.snapTarget == 0) {
            // Each message moves 6.5 px, so a content height of 650 takes 100 steps.
            owner.offsetY -= STEP;
            // Clamping to the end position keeps the offset from overshooting; arriving ends the
            // snap.
            if (owner.offsetY <= -owner.contentHeight) {
                owner.offsetY = -owner.contentHeight;
                owner.snapTarget = 2;
                owner.currentState = 1;
            }
        } else if (owner.snapTarget == 1) {
            owner.offsetY += STEP;
            if (owner.offsetY >= 0) {
                owner.offsetY = 0;
                owner.snapTarget = 2;
                owner.currentState = 0;
            }
        }
        if (owner.snapTarget == 2) {
            owner.scroller.cancel();
        }
        // The new offsetY applies only on the next layout pass.
        owner.requestLayout();
    }
}

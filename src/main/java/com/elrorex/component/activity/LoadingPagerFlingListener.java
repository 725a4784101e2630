/*
 * Turns a horizontal fling on the intro pager into a page change.
 */
package com.elrorex.component.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

class LoadingPagerFlingListener extends GestureDetector.SimpleOnGestureListener {
    final LoadingPagerActivity activity;

    LoadingPagerFlingListener(LoadingPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // xValue is the end x minus the start x. A fling from 300 to 100 gives -200, so
        // changePage(1); a rightward fling gives changePage(0), and zero changes nothing.
        float xValue = e2.getX() - e1.getX();
        if (xValue > 0) {
            activity.changePage(0);
        } else if (xValue < 0) {
            activity.changePage(1);
        }
        // Returning true consumes every fling, even one with no horizontal movement.
        return true;
    }
}

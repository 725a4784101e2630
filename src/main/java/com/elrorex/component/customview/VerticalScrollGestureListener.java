/*
 * Returns true from onScroll only when a step's vertical distance is larger than its horizontal
 * distance; a step with equal distances returns false.
 */
package com.elrorex.component.customview;

import android.view.GestureDetector;
import android.view.MotionEvent;

class VerticalScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
    final CustomScrollView scrollView;

    VerticalScrollGestureListener(CustomScrollView customScrollView) {
        scrollView = customScrollView;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2,
                            float distanceX, float distanceY) {
        return Math.abs(distanceY) > Math.abs(distanceX);
    }
}

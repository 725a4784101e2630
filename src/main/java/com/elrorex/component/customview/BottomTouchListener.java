package com.elrorex.component.customview;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * The container may be pulled down only while the bottom view is scrolled to its top.
 */
class BottomTouchListener implements View.OnTouchListener {

    final ScrollViewContainer owner;

    BottomTouchListener(ScrollViewContainer owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Recomputed on every touch event. Returning false lets the ScrollView still handle the
        // touch.
        owner.bottomScrollable = owner.currentState == 1 && ((ScrollView) v).getScrollY() == 0;
        return false;
    }
}

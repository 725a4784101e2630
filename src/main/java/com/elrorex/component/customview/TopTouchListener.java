package com.elrorex.component.customview;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * The container may be pulled up only while the top view shows its last line.
 */
class TopTouchListener implements View.OnTouchListener {

    final ScrollViewContainer owner;

    TopTouchListener(ScrollViewContainer owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ScrollView scrollView = (ScrollView) v;
        // The bottom is reached when scrollY reaches the content height minus the view height.
        // Content 1500 in a 600 px view is at the bottom from scrollY 900.
        owner.topScrollable = owner.currentState == 0 && scrollView.getChildCount() > 0
                && scrollView.getScrollY() >= scrollView.getChildAt(0).getMeasuredHeight() - scrollView.getMeasuredHeight();
        // Returning false lets the ScrollView still handle and scroll with the touch.
        return false;
    }
}

/*
 * Touch handler that enters the home screen when a finger is lifted while the pager shows item
 * index 2. It returns false so the pager still receives the event and can scroll normally.
 */
package com.elrorex.component.activity;

import android.view.MotionEvent;
import android.view.View;

class LoadingPagerTouchListener implements View.OnTouchListener {
    final LoadingPagerActivity activity;

    LoadingPagerTouchListener(LoadingPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && activity.viewPager.getCurrentItem() == 2) {
            activity.enterHome();
        }
        return false;
    }
}

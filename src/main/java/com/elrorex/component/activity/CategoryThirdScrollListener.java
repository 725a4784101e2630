/*
 * On each global layout pass, smoothly scrolls the activity's categoryScroll horizontally using
 * the stored position and the activity's current selectedPosition.
 */
package com.elrorex.component.activity;

import android.view.ViewTreeObserver;

class CategoryThirdScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final CategoryThirdActivity activity;

    private final int position;

    CategoryThirdScrollListener(CategoryThirdActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onGlobalLayout() {
        // The target x is position times selectedPosition plus 20 pixels. For example, 120 and 3
        // give 120 × 3 + 20 = 380.
        activity.categoryScroll.smoothScrollTo((position) * activity.selectedPosition + 20, 0);
    }
}

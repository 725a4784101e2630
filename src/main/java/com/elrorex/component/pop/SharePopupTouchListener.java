/*
 * Closes the share popup when a touch on its root view is released above pop_layout's top. For
 * example, with the top at 500, a release at y=300 closes it; every event is consumed.
 */
package com.elrorex.component.pop;

import android.view.MotionEvent;
import android.view.View;

import com.elrorex.kpm.R;

class SharePopupTouchListener implements View.OnTouchListener {
    final SharePopup ppw;
    SharePopupTouchListener(SharePopup ppw) {
        this.ppw = ppw;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        int height = ppw.contentView.findViewById(R.id.pop_layout).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < height) {
                ppw.dismiss();
            }
        }
        return true;
    }
}

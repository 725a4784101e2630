/*
 * Closes the payment method popup when a touch on its root view ends above the top of pop_layout,
 * so that band acts as the outside area.
 */
package com.elrorex.component.pop;

import android.view.MotionEvent;
import android.view.View;

import com.elrorex.kpm.R;

/**
 * 触摸监听
 */
class PaymentPopupTouchListener implements View.OnTouchListener {
    final PaymentMethodPopup ppw;

    PaymentPopupTouchListener(PaymentMethodPopup ppw) {
        this.ppw = ppw;
    }

    public boolean onTouch(View v, MotionEvent event) {

        int height = ppw.contentView.findViewById(R.id.pop_layout).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // For example, with pop_layout's top at 600, a release at y=400 dismisses and one at
            // y=650 does not. Returning true consumes every event that reaches the root.
            if (y < height) {
                ppw.dismiss();
            }
        }
        return true;
    }
}

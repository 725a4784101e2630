/*
 * Forwards a tap on the Alipay checkbox to its row with performClick, so the row's
 * PayMethodClickListener sets the method and both checkbox states in one place.
 */
package com.elrorex.component.pop;

import android.view.View;
import android.widget.LinearLayout;

class PayLayoutClickListener implements View.OnClickListener {
    final OrderConfirmPopup popup;
    private final LinearLayout payLayout;

    PayLayoutClickListener(OrderConfirmPopup popup, LinearLayout payLayout) {
        this.popup = popup;
        this.payLayout = payLayout;
    }

    @Override
    public void onClick(View v) {
        payLayout.performClick();
    }
}

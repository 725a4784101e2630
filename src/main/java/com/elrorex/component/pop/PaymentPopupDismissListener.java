/*
 * Dismisses the payment method popup on a click on pop_layout, without forwarding anything to the
 * activity.
 */
package com.elrorex.component.pop;

import android.view.View;

class PaymentPopupDismissListener implements View.OnClickListener {
    final PaymentMethodPopup ppw;

    PaymentPopupDismissListener(PaymentMethodPopup ppw) {
        this.ppw = ppw;
    }

    public void onClick(View v) {
        ppw.dismiss();
    }
}

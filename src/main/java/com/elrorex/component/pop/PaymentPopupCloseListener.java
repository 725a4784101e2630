/*
 * Closes the payment method popup when tv_close is tapped; on this path no selection reaches the
 * activity.
 */
package com.elrorex.component.pop;

import android.view.View;

// 关闭
class PaymentPopupCloseListener implements View.OnClickListener {
    final PaymentMethodPopup ppw;

    PaymentPopupCloseListener(PaymentMethodPopup ppw) {
        this.ppw = ppw;
    }

    public void onClick(View v) {
        ppw.dismiss();
    }
}

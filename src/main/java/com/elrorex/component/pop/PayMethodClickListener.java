/*
 * Selects Alipay when its row is tapped. It sets popup.payMethod to 0, which later goes to the
 * success screen, and keeps the boxes exclusive by checking Alipay and unchecking WeChat.
 */
package com.elrorex.component.pop;

import android.view.View;
import android.widget.CheckBox;

class PayMethodClickListener implements View.OnClickListener
{
    final OrderConfirmPopup popup;
    private final CheckBox zfbBox;
    private final CheckBox wxBox;

    PayMethodClickListener(OrderConfirmPopup popup,CheckBox zfbBox, CheckBox wxBox) {
        this.popup = popup;
        this.zfbBox = zfbBox;
        this.wxBox = wxBox;
    }

    @Override
    public void onClick(View v) {
        popup.payMethod = 0;
        zfbBox.setChecked(true);
        wxBox.setChecked(false);
    }
}

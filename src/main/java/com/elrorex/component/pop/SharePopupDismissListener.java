/*
 * Closes the share popup on a click on its pop_layout view.
 */
package com.elrorex.component.pop;

import android.view.View;

class SharePopupDismissListener implements View.OnClickListener {
    final SharePopup ppw;
    SharePopupDismissListener(SharePopup ppw) {
        this.ppw = ppw;
    }
    @Override
    public void onClick(View v) {
        ppw.dismiss();
    }
}

/*
 * Key listener that cancels its a dialog when the back key is released.
 */
package com.huawei.hms.d;

import android.content.DialogInterface;
import android.view.KeyEvent;

class e implements DialogInterface.OnKeyListener {
    final a a;

    e(a dialog) {
        this.a = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Cancels the dialog when the back key is released
        if (4 != keyCode || event.getAction() != 1) {
            return false;
        }
        this.a.a();
        return true;
    }
}

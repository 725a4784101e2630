/*
 * Dialog button handler that calls LoadingADActivity's initDisplayOptions when pressed, so this
 * button starts the activity's display setup.
 */
package com.elrorex.component.activity;

import android.content.DialogInterface;

class LoadingADConfirmListener implements DialogInterface.OnClickListener {
    final LoadingADActivity activity;

    LoadingADConfirmListener(LoadingADActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.initDisplayOptions();
    }
}

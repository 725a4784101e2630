/*
 * Dialog button handler that calls LoadingADActivity's checkUpdate when pressed, on the activity
 * captured at construction.
 */
package com.elrorex.component.activity;

import android.content.DialogInterface;

class LoadingADCancelListener implements DialogInterface.OnClickListener {
    final LoadingADActivity activity;

    LoadingADCancelListener(LoadingADActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.checkUpdate();
    }
}

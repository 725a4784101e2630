/*
 * Dialog button handler for the address-edit screen: whatever button index is pressed, it only
 * calls the activity's initDisplayOptions.
 */
package com.elrorex.component.activity;

import android.content.DialogInterface;

/**
 * 地址编辑对话框处理
 */
class AddressEditDialogListener implements
    android.content.DialogInterface.OnClickListener {

    final AddressEditActivity activity;

    AddressEditDialogListener(AddressEditActivity addresseditactivity) {
        super();
        activity = addresseditactivity;
    }



    public void onClick(DialogInterface dialoginterface, int i) {
           activity.initDisplayOptions();
    }



}

/*
 * Starts a call to customer service from the share popup and chooses between two paths by platform
 * level.
 */
package com.elrorex.component.pop;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.elrorex.kpm.R;

class SharePopupCallListener implements View.OnClickListener {
    final SharePopup ppw;
    SharePopupCallListener(SharePopup ppw) {
        this.ppw = ppw;
    }

    @Override
    public void onClick(View v) {
        // From API level 23 the platform grants the call permission at runtime, so the call is
        // left to activity.callCustomerService. Below that, a CALL intent uses the
        // kpm_customer_service string, and only that branch closes the popup here.
        if (Build.VERSION.SDK_INT >= 23){
            ppw.activity.callCustomerService();
        }else{
            Intent phoneIntent = new Intent( "android.intent.action.CALL",
                    Uri.parse(ppw.activity.getString(R.string.kpm_customer_service)));
            ppw.activity.startActivity( phoneIntent ); // 启动Activity
            ppw.dismiss();
        }
    }
}

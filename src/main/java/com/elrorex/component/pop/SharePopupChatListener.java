/*
 * Opens the online customer-service chat page in WebViewActivity, titled 在线客服, and then closes the
 * share popup.
 */
package com.elrorex.component.pop;

import android.os.Bundle;
import android.view.View;

import com.elrorex.component.activity.WebViewActivity;
import com.elrorex.kpm.R;

class SharePopupChatListener implements View.OnClickListener {
    final SharePopup ppw;
    SharePopupChatListener(SharePopup ppw) {
        this.ppw = ppw;
    }

    @Override
    public void onClick(View v) {
        Bundle extras = new Bundle();
        // The page address is fixed except for the sysNum string resource, which is appended as
        // the query value.
        extras.putString("IK_URL", "https://www.sobot.com/chat/h5/index.html?sysNum=" + ppw.activity.getString(R.string.sysNum));
        extras.putString("IK_TITLE","在线客服");
        ppw.activity.openActivity(WebViewActivity.class,extras);
        ppw.dismiss();
    }
}

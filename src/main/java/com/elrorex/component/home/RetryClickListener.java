/*
 * Dialog button handler that re-requests the share-star product list for the fragment's current
 * pageIndex, with the fragment as callback, so that a failed first page can be retried.
 */
package com.elrorex.component.home;

import android.content.DialogInterface;

import com.elrorex.constant.ApiConstants;
import com.elrorex.request.ShareStarRequests;

class RetryClickListener implements DialogInterface.OnClickListener {
    final ShareStarMyProductFragment fragment;

    RetryClickListener(ShareStarMyProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        ShareStarRequests.requestAccountPageWithCallback(fragment.host,
                ApiConstants.SHARE_STAR_MY_PRODUCT, fragment.pageIndex, fragment);
    }
}

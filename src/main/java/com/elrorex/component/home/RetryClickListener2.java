/*
 * Sends the share-star product page request again, using the page index the fragment still holds.
 */
package com.elrorex.component.home;

import android.content.DialogInterface;

import com.elrorex.constant.ApiConstants;
import com.elrorex.request.ShareStarRequests;

/**
 * Retry from the error dialog of ShareStarProductFragment: requests its current pageIndex again.
 */
class RetryClickListener2 implements DialogInterface.OnClickListener {
    final ShareStarProductFragment fragment;

    RetryClickListener2(ShareStarProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // Uses the SHARE_STAR_PRODUCT tag and the fragment's host and pageIndex fields as they are
        // when the button is pressed.
        ShareStarRequests.requestCartPage(fragment.host,
                ApiConstants.SHARE_STAR_PRODUCT, fragment.pageIndex, fragment);
    }
}

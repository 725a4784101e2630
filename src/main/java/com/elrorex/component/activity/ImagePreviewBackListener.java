/*
 * Click handler that closes the image preview screen by calling the activity's back() whenever the
 * bound view is tapped.
 */
package com.elrorex.component.activity;

import android.view.View;

class ImagePreviewBackListener implements View.OnClickListener {
    final ImagePreviewListActivity activity;

    ImagePreviewBackListener(ImagePreviewListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.back();
    }
}

/*
 * Passes a chosen province, city and district to AreaPop's callback, then dismisses it; with no
 * callback set it does nothing and the popup stays open.
 */
package com.elrorex.component.pop;

import com.elrorex.api.model.CompositeKey;
import com.elrorex.common.widget.ModelCallback;

class SelectCallbackListener implements ModelCallback {

    final AreaPop dialog;

    SelectCallbackListener(AreaPop dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(CompositeKey province, CompositeKey city, CompositeKey district) {
        if (dialog.callback != null) {
            dialog.callback.onResult(province, city, district);
            dialog.dismiss();
        }
    }

}

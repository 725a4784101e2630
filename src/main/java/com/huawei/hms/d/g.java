/*
 * Dialog base with a fixed localized title and no negative button, since null skips it.
 */
package com.huawei.hms.d;

import android.content.Context;

import com.huawei.hms.e.h;

public abstract class g extends a {
    @Override
    protected String c(Context context) {
        return h.d("hms_bindfaildlg_title");
    }

    @Override
    protected String d(Context context) {
        return null;
    }
}

/*
 * Click handler that starts photo picking from the settings screen, choosing its path by Android
 * version.
 */
package com.elrorex.component.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.elrorex.base.BaseActivity;
import com.elrorex.other.apppickimagev3.ui.PhotoWallActivity;

class MySettingPhotoClickListener implements View.OnClickListener {
    final MySettingActivity activity;

    MySettingPhotoClickListener(MySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // On API 23 and later, the activity's openPhotoWall handles it with a null argument; older
        // versions open PhotoWallActivity directly with ACTIVITY_BUNDLE_KEY set to 3.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.openPhotoWall((String) null);
        } else {
            Bundle bundle = new Bundle();
            // activity.context is cast to BaseActivity on this path, so it must be one.
            bundle.putInt("ACTIVITY_BUNDLE_KEY", 3);
            ((BaseActivity) activity.context).openActivity(PhotoWallActivity.class, bundle);
        }
    }
}

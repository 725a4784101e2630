/*
 * Runnable that picks the screen to show after the loading screen. With no stored first-launch
 * flag it records one and opens LoadingPagerActivity; otherwise it opens HomeActivity. In both
 * cases LoadingADActivity is then removed.
 */
package com.elrorex.component.activity;

import com.elrorex.utils.FormatUtils;

class LoadingADNavigateTask implements Runnable {
    final LoadingADActivity activity;

    LoadingADNavigateTask(LoadingADActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String firstLaunchFlag = activity.getFirstLaunchFlag();
        if (FormatUtils.isEmpty(firstLaunchFlag)) {
            activity.markFirstLoaded();
            activity.openActivityPlain(LoadingPagerActivity.class);
        } else {
            activity.openActivityPlain(HomeActivity.class);
        }
        // Removal comes after the next screen has been opened, on both branches.
        activity.removeActivity(LoadingADActivity.class);
    }
}

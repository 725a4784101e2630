/*
 * Shared singleton list of activities, where a adds one and b drops it, so callers must call b
 * when an activity ends.
 */
package com.huawei.hms.c;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

class x {
    static final x a = new x();
    List<Activity> b = new ArrayList<>(1);

    // Finishes every other tracked activity before tracking the new one
    void a(Activity activity) {
        for (Activity other : this.b) {
            if (!(other == null || other == activity || other.isFinishing())) {
                other.finish();
            }
        }
        this.b.add(activity);
    }

    void b(Activity activity) {
        // Removes only the first matching entry, so an activity added twice needs two calls.
        this.b.remove(activity);
    }
}

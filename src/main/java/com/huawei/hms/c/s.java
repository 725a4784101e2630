/*
 * Opens a notice for m when a task succeeds and its result holds an intent with code 0. It picks
 * an activity from m's state, sets m's i flag and then starts the intent.
 */
package com.huawei.hms.c;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.f.b.b_2;
import com.mob.pushsdk.base.PLog;

class s implements com.huawei.hms.f.b.b.f {
    final m a;

    s(m target) {
        this.a = target;
    }

    @Override
    public void onResult(Object result) {
        a((b_2) result);
    }

    public void a(b_2<com.huawei.hms.f.b.c.a.j> task) {
        // A null task or a failed one is ignored without logging.
        if (task != null && task.b().b()) {
            com.huawei.hms.f.b.c.a.j result = task.a();
            Intent intent = result.b();
            if (intent != null && result.a() == 0) {
                PLog.getInstance().d("MobPush-HUAWEI get notice has intent.");
                // The activity comes from g_3's value and m(); if the pick is null, it logs and
                // returns before i is set.
                Activity activity = com.huawei.hms.e.j.a((Activity) this.a.g_3.get(), this.a.m());
                if (activity == null) {
                    PLog.getInstance().d("MobPush-HUAWEI showNotice no valid activity!");
                    return;
                }
                this.a.i = true;
                activity.startActivity(intent);
            }
        }
    }
}

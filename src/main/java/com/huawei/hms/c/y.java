/*
 * Singleton h subclass that checks the com.huawei.hwid version and resolves errors 1, 2 and 6 from
 * an activity. b reports which codes a can act on. a starts an update flow for 1 and 2 and a fixed
 * activity for 6, both under the caller's requestCode, and ignores other codes.
 */
package com.huawei.hms.c;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.g.d.ad;
import com.mob.pushsdk.base.PLog;

final class y extends h {
    private static final y a_4 = new y();

    private y() {
    }

    private static void a(Activity activity, String className, int requestCode) {
        activity.startActivityForResult(com.huawei.hms.b.a.a(activity, className), requestCode);
    }

    @Override
    public int a(Context context) {
        com.huawei.hms.e.j.a((Object) context, "context must not be null.");
        // E.g. version 20500000 gives 2, while 20600000 or higher gives 0; this checks only the
        // version.
        return new com.huawei.hms.e.f(context).b("com.huawei.hwid") < 20600000 ? 2 : 0;
    }

    public static y d() {
        return a_4;
    }

    @Override
    public void a(Activity activity, int errorCode, int requestCode) {
        com.huawei.hms.e.j.a((Object) activity, "activity must not be null.");
        PLog.getInstance().d("MobPush-HUAWEI: Enter resolveError, errorCode: " + errorCode);
        switch (errorCode) {
            case 1:
            case 2:
                // Missing or outdated package: start the update flow
                ad param = new ad();
                param.a(true);
                param.a("com.huawei.hwid");
                // The update parameters also carry c()'s value, the fixed id string and the
                // localized title.
                param.a(c());
                param.b("C10132067");
                param.c(com.huawei.hms.e.h.d("hms_update_title"));
                com.huawei.hms.g.c.a.a(activity, requestCode, param);
                return;
            case 6:
                // Starts the intent built for class c, so its result comes back under the caller's
                // requestCode.
                a(activity, c.class.getName(), requestCode);
                return;
            default:
                return;
        }
    }

    @Override
    public boolean b(int errorCode) {
        // Must stay in step with the cases handled by a(Activity, int, int), or callers would be
        // offered a resolution that does nothing.
        switch (errorCode) {
            case 1:
            case 2:
            case 6:
                return true;
            default:
                return false;
        }
    }
}

/*
 * Checks whether the com.huawei.hwid package can serve a request, and returns the code of the
 * first check that fails.
 */
package com.huawei.hms.c;

import android.content.Context;
import android.os.Build;

public abstract class t {
    // Returns 0 when a usable, correctly signed HMS package is installed, otherwise an error code
    public static int a(Context context, int reqVersion) {
        com.huawei.hms.e.j.a((Object) context, "context must not be null.");
        // API levels below 16 return 21 before the package is inspected at all.
        if (Build.VERSION.SDK_INT < 16) {
            return 21;
        }
        int apkVer;
        com.huawei.hms.e.f utils = new com.huawei.hms.e.f(context);
        com.huawei.hms.e.g result = utils.a("com.huawei.hwid");
        if (com.huawei.hms.e.g.NOT_INSTALLED.equals(result)) {
            return 1;
        }
        if (com.huawei.hms.e.g.DISABLED.equals(result)) {
            return 3;
        }
        // Compares utils.c's value for the package with a fixed hex string, ignoring case; a
        // mismatch gives 9 before the version is read.
        if (!"B92825C2BD5D6D6D1E7F39EECD17843B7D9016F611136B75441BC6F4D3F00F05"
                .equalsIgnoreCase(utils.c("com.huawei.hwid"))) {
            return 9;
        }
        apkVer = utils.b("com.huawei.hwid");
        // E.g. installed version 20500000 with reqVersion 20600000 returns 2; an equal version
        // passes.
        if (apkVer < reqVersion) {
            return 2;
        }
        return 0;
    }
}

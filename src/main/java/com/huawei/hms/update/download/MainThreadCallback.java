/*
 * Posts each progress or status report as a ProgressPostTask or StatusPostTask to a Handler on the
 * main looper. The wrapped callback therefore runs on the main thread, in posting order, whichever
 * thread reported.
 */
package com.huawei.hms.update.download;

import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.g.a.a.b;
import com.huawei.hms.g.a.a.c;

import java.io.File;

// Forwards every callback to the wrapped callback on the main thread.
final class MainThreadCallback implements b {

    final b delegate;

    MainThreadCallback(b callback) {
        this.delegate = callback;
    }

    @Override
    public void a(int status, int rate, int size, File packageFile) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new ProgressPostTask(this, status, rate, size, packageFile));
    }

    @Override
    public void a(int rtnCode, c updateInfo) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new StatusPostTask(this, rtnCode, updateInfo));
    }
}

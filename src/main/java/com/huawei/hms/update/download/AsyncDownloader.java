/*
 * Makes a downloader asynchronous: a(callback, info) queues an AsyncDownloadTask on one static
 * single-thread executor, so downloads from all instances run one at a time in submission order.
 * Each task wraps the callback in MainThreadCallback, so reports arrive on the main thread.
 * Cancellation through a() is forwarded straight to the delegate on the caller's thread, not
 * queued, so it can reach a download already running.
 */
package com.huawei.hms.update.download;

import com.huawei.hms.e.j;
import com.huawei.hms.g.a.a.a;
import com.huawei.hms.g.a.a.b;
import com.huawei.hms.g.a.a.c;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

// Runs downloads of the wrapped downloader on a single background thread.
public class AsyncDownloader implements a {

    final com.huawei.hms.g.a.a.a delegate;

    private static final Executor executor = Executors.newSingleThreadExecutor();

    public AsyncDownloader(com.huawei.hms.g.a.a.a update) {
        j.a(update, "update must not be null.");
        delegate = update;
    }

    @Override
    public void a(b callback, c updateInfo) {
        executor.execute(new AsyncDownloadTask(this, callback, updateInfo));
    }

    static b wrapCallback(b callback) {
        return new MainThreadCallback(callback);
    }

    @Override
    public void a() {
        delegate.a();
    }
}

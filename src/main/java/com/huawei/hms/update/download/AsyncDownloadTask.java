/*
 * Runnable queued by AsyncDownloader that, on the executor thread, calls the wrapped downloader
 * with the callback wrapped so reports are reposted to the main thread.
 */
package com.huawei.hms.update.download;

import com.huawei.hms.g.a.a.b;
import com.huawei.hms.g.a.a.c;

class AsyncDownloadTask implements Runnable {

    final AsyncDownloader outer;

    final b callback;

    final c info;

    AsyncDownloadTask(AsyncDownloader outer, b callback,
        c updateInfo) {
        this.outer = outer;
        this.callback = callback;
        info = updateInfo;
    }

    @Override
    public void run() {
        outer.delegate.a(AsyncDownloader.wrapCallback(callback), info);
    }

}

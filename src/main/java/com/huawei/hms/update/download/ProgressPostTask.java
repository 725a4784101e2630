/*
 * Runnable that captures one progress report's status, rate, size and file when posted, and
 * delivers them to MainThreadCallback's wrapped callback when the main looper runs it.
 */
package com.huawei.hms.update.download;

import java.io.File;

class ProgressPostTask implements Runnable {

    final MainThreadCallback outer;

    final int status;

    final int rate;

    final int size;

    final File file;

    ProgressPostTask(MainThreadCallback outer, int status, int rate,
        int size, File file) {
        this.outer = outer;
        this.status = status;
        this.rate = rate;
        this.size = size;
        this.file = file;
    }

    @Override
    public void run() {
        outer.delegate.a(status, rate, size, file);
    }

}

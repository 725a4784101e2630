/*
 * Runnable that delivers one status report's return code and update info to MainThreadCallback's
 * wrapped callback on the main thread.
 */
package com.huawei.hms.update.download;

import com.huawei.hms.g.a.a.c;

class StatusPostTask implements Runnable {

    final MainThreadCallback outer;

    final int code;

    final c info;

    StatusPostTask(MainThreadCallback outer, int rtnCode,
        c updateInfo) {
        this.outer = outer;
        code = rtnCode;
        info = updateInfo;
    }

    @Override
    public void run() {
        outer.delegate.a(code, info);
    }
}

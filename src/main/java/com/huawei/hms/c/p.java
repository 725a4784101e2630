/*
 * Runnable that, once run on the main thread, passes o's m and the stored task to m.access$6600.
 */
package com.huawei.hms.c;

import com.huawei.hms.f.b.b_2;

class p implements Runnable {
    final o b;
    final b_2 a;

    p(o callback, b_2 task) {
        this.b = callback;
        this.a = task;
    }

    @Override
    public void run() {
        m.access$6600(this.b.a, this.a);
    }
}

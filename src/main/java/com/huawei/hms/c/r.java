package com.huawei.hms.c;

import com.huawei.hms.f.b.b_2;

class r implements Runnable {
    final q b;
    final b_2 a;

    r(q callback, b_2 task) {
        this.b = callback;
        this.a = task;
    }

    @Override
    public void run() {
        m.access$5600(this.b.a, this.a);
    }
}

/*
 * Callback for m that casts each result to a b_2 task and posts a p to the main looper, so the
 * task reaches m on that thread.
 */
package com.huawei.hms.c;

import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.f.b.b_2;

class o implements com.huawei.hms.f.b.b.f {
    final m a;

    o(m target) {
        this.a = target;
    }

    @Override
    public void onResult(Object result) {
        a((b_2) result);
    }

    // Hands the result over to the main thread
    public void a(b_2<com.huawei.hms.f.b.c.a.d> task) {
        new Handler(Looper.getMainLooper()).post(new p(this, task));
    }
}

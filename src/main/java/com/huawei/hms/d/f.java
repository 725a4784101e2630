/*
 * Listener a dialog reports to; a.d() calls a and a.c() calls b.
 */
package com.huawei.hms.d;

public interface f {
    void a(a dialog);

    void b(a dialog);
}

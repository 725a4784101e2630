/*
 * Sends one request over the binder. It marshals the body into the buffer and builds a header from
 * the request and m's fields, then marshals that as well. The buffer goes out through m.j() with a
 * u that decodes the reply into class c. If the send throws, the callback is called at once with
 * an error code and a null body.
 */
package com.huawei.hms.c;

import android.os.Bundle;

import com.huawei.hms.core.aidl.DataBuffer;
import com.mob.pushsdk.base.PLog;

public class v implements com.huawei.hms.f.b.e.a {
    private com.huawei.hms.core.aidl.b b;
    private Class<? extends com.huawei.hms.core.aidl.b> c;
    private String a;

    /** The request's uri, its body, and the class its reply body is decoded into. */
    public v(String a, com.huawei.hms.core.aidl.b b, Class<? extends com.huawei.hms.core.aidl.b> c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    private int a(com.huawei.hms.f.b.b.a request, com.huawei.hms.core.aidl.f binder) {
        // Stays at this error value unless the send returns without throwing.
        int errCode = 907135001;
        DataBuffer buffer = new DataBuffer(this.a, w.a().b());
        com.huawei.hms.core.aidl.l marshaller = com.huawei.hms.core.aidl.e.a(buffer.c());
        Bundle arg = new Bundle();
        buffer.a(marshaller.a(this.b, arg));
        com.huawei.hms.core.aidl.c header = new com.huawei.hms.core.aidl.c();
        header.a(request.e());
        header.b(request.d());
        header.a(20600301);
        header.a(((m) request).n());
        if (request instanceof m) {
            header.c(request.k());
        }
        arg = new Bundle();
        // The header goes into the buffer's b field, which u decodes into its state object.
        buffer.b = marshaller.a(header, arg);
        try {
            ((m) request).j().a(buffer, binder);
            // 0 only means the send was issued; the reply arrives later through u.
            errCode = 0;
        } catch (Exception e) {
            PLog.getInstance().d("MobPush-HUAWEI sync call ex:" + e.getMessage());
        }
        return errCode;
    }

    public final void a(com.huawei.hms.f.b.b.a request, com.huawei.hms.f.b.e.b callback) {
        int ret = a(request, new u(this.c, callback));
        // On success the callback is left to u, so it is called only once either way.
        if (ret != 0) {
            callback.a(ret, null);
        }
    }

    @Override
    public final void b(com.huawei.hms.f.b.b.a request, com.huawei.hms.f.b.e.b callback) {
        a(request, callback);
    }
}

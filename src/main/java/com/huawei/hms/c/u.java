/*
 * Receives a reply buffer over the binder and turns it into a callback call. It checks the uri,
 * decodes the header into a state object with a marshaller chosen from the buffer, and decodes any
 * body into a new instance of the response class. It then hands the state's code and that
 * response, or null, to the callback given at construction.
 */
package com.huawei.hms.c;

import android.os.RemoteException;
import android.text.TextUtils;

import com.huawei.hms.core.aidl.DataBuffer;
import com.mob.pushsdk.base.PLog;

public class u extends com.huawei.hms.core.aidl.g {
    private final com.huawei.hms.f.b.e.b b;
    private final Class<? extends com.huawei.hms.core.aidl.b> a;

    public u(Class<? extends com.huawei.hms.core.aidl.b> responseClass, com.huawei.hms.f.b.e.b callback) {
        this.a = responseClass;
        this.b = callback;
    }

    @Override
    public void a(DataBuffer dataBuffer) throws RemoteException {
        // A null buffer or an empty uri throws RemoteException, and the callback is not called.
        if (dataBuffer == null || TextUtils.isEmpty(dataBuffer.a)) {
            PLog.getInstance().d("MobPush-HUAWEI In call, uri cannot be empty.");
            throw new RemoteException();
        }
        com.huawei.hms.core.aidl.l marshaller = com.huawei.hms.core.aidl.e.a(dataBuffer.c());
        com.huawei.hms.core.aidl.d state = new com.huawei.hms.core.aidl.d();
        marshaller.a(dataBuffer.b, state);
        com.huawei.hms.core.aidl.b response = null;
        // The body is only decoded when the buffer carries one
        if (dataBuffer.b() > 0) {
            response = a();
            if (response != null) {
                marshaller.a(dataBuffer.a(), response);
            }
        }
        // The callback runs once per valid reply, even when the body was skipped or could not be
        // instantiated.
        this.b.a(state.a(), response);
    }

    /**
     * Needs an accessible no-arg constructor; failure logs and returns null, so the callback gets
     * a null response.
     */
    protected com.huawei.hms.core.aidl.b a() {
        if (this.a != null) {
            try {
                return this.a.newInstance();
            } catch (IllegalAccessException | InstantiationException e) {
                PLog.getInstance().d("MobPush-HUAWEI In newResponseInstance, instancing exception." + e.getMessage());
            }
        }
        return null;
    }
}

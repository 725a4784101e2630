/*
 * Contract for dispatching a request whose outcome is delivered to a ResultCallback.
 */
package com.huawei.hms.request.callback;

public interface RequestHandler {
    void dispatch(com.huawei.hms.f.b.b.a request, ResultCallback method);
}

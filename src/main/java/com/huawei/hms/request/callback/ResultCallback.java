/*
 * Receives a request's outcome as an integer return code plus a result object.
 */
package com.huawei.hms.request.callback;

public interface ResultCallback {
    void onResult(int returnCode, com.huawei.hms.core.aidl.b result);
}

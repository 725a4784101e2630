package com.elrorex.common.widget;

import org.json.JSONObject;

/**
 * Receives a request's JSON answer on the main thread, with the tag the request was sent under.
 */
public interface JsonCallback {
    /**
     * method is the tag the request was sent with, which tells apart requests sharing one
     * callback; RequestTask always passes a non-null object.
     */
    void onResponse(JSONObject json, String method);
}

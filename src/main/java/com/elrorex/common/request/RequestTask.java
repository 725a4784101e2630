/*
 * Each request runs as soon as its RequestTask is constructed: the constructor hands it to a
 * shared pool, run does a blocking form POST in request, then posts back to the main thread where
 * the loading indicator is dismissed before the callback sees the answer. I/O failures do not
 * throw; error turns them into JSON objects, so the callback receives them in the same shape as a
 * server answer.
 */
package com.elrorex.common.request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.json.JSONException;
import org.json.JSONObject;

import android.os.Handler;
import android.os.Looper;

import com.elrorex.base.BaseActivity;
import com.elrorex.common.widget.JsonCallback;
import com.elrorex.config.AppConfig;

/**
 * Posts the form fields to the server address + url on a background thread and hands the JSON
 * answer to the callback on the main thread, with the tag. A failed connection or a bad answer
 * becomes {state:false, stateCode} with the codes BaseActivity translates: "-2" refused,
 * "-1" unreachable, "0" timeout, else the HTTP status.
 */
public class RequestTask implements Runnable {
    /**
     * Milliseconds: 10 s to connect, 30 s for each wait on response data.
     */
    private static final int CONNECT_TIMEOUT = 10000;
    private static final int READ_TIMEOUT = 30000;
    /**
     * A cached pool reuses idle threads and adds one for each concurrent request without limit;
     * daemon threads do not keep the process alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "RequestTask");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final BaseActivity activity;
    private final String url;
    private final Map<String, String> params;
    private final JsonCallback callback;
    /**
     * The tag handed back to the callback unchanged; the HTTP method is always POST.
     */
    private final String method;
    private final boolean notify;

    public RequestTask(BaseActivity activity, String url, Map<String, String> params, JsonCallback callback, String method) {
        this(activity, url, params, callback, method, true);
    }

    /**
     * @param notify false for a silent request: it leaves the loading indicator alone and its
     *               connection errors carry showErr false
     */
    public RequestTask(BaseActivity activity, String url, Map<String, String> params, JsonCallback callback, String method, boolean notify) {
        this.activity = activity;
        this.url = url;
        this.params = params;
        this.callback = callback;
        this.method = method;
        this.notify = notify;
        // Starting here means creating the object sends the request; calling run again would send
        // it a second time.
        EXECUTOR.execute(this);
    }

    @Override
    public void run() {
        final JSONObject json = request();
        // The main-looper Handler moves dismissLoading and the callback onto the UI thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (notify) {
                    activity.dismissLoading();
                }
                callback.onResponse(json, method);
            }
        });
    }

    private JSONObject request() {
        HttpURLConnection connection = null;
        try {
            // The path is appended to the server address as is, with no separator added.
            connection = (HttpURLConnection) new URL(AppConfig.getServerUrl() + url).openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(encode().getBytes("UTF-8"));
            out.close();
            // Any status but 200, including other 2xx codes, becomes an error carrying that
            // status, e.g. "500".
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                return error(String.valueOf(status));
            }
            try {
                return new JSONObject(read(connection.getInputStream()));
            } catch (JSONException e) {
                return error(String.valueOf(status));
            }
        } catch (ConnectException e) {
            // These IOException subclasses are caught before IOException; a connect or read
            // timeout gives "0", an unknown host or other I/O failure "-1".
            return error("-2");
        } catch (SocketTimeoutException e) {
            return error("0");
        } catch (IOException e) {
            return error("-1");
        } finally {
            // Disconnect runs on every path, success or failure.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private String encode() throws IOException {
        StringBuilder body = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Null values are dropped; each pair is URL-encoded, so {a: "1 2", b: null} gives
                // "a=1+2".
                if (entry.getValue() != null) {
                    body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                }
            }
        }
        return body.toString();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // The body is gathered as bytes and decoded once at the end, so a UTF-8 character split
        // across two reads stays intact.
        for (int n; (n = in.read(buffer)) != -1;) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }

    private JSONObject error(String code) {
        JSONObject json = new JSONObject();
        try {
            // org.json's put throws only for a null key or a non-finite number, neither of which
            // can occur with these constant entries.
            json.put("state", false).put("stateCode", code).put("errMsg", "").put("showErr", notify);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}

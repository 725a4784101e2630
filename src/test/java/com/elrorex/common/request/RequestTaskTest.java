/*
 * Runs RequestTask against a local HTTP server and checks how each answer reaches the callback.
 * The server sits on a free loopback port, and its address reaches the code under test through
 * AppConfig.SERVER_PROPERTY. /echo returns the decoded form body as result, /missing returns 404,
 * and any other path returns an HTML page with 200. The tests cover a good answer, a refused
 * connection, an unknown host and non-JSON bodies, each told apart by stateCode.
 */
package com.elrorex.common.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.util.HashMap;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.elrorex.base.BaseActivity;
import com.elrorex.common.widget.JsonCallback;
import com.elrorex.config.AppConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestTaskTest {
    private HttpServer server;
    /**
     * Only passed to RequestTask; its callbacks do nothing because send captures answers through
     * its own JsonCallback.
     */
    private final BaseActivity activity = new BaseActivity() {
        @Override
        public void onSuccess(JSONObject json, String method) {
        }

        @Override
        public void onFailure(JSONObject json, String method) {
        }

        @Override
        public void onClick(View v) {
        }
    };
    /**
     * Written by the callback in send and read by the tests once send returns.
     */
    private JSONObject answer;
    private String answerTag;
    private Thread answerThread;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, so the test never clashes with another
        // listener.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                String path = exchange.getRequestURI().getPath();
                // The body is URL-decoded before it is echoed, so tests compare plain form text.
                String form = URLDecoder.decode(read(exchange.getRequestBody()), "UTF-8");
                String body = path.equals("/echo") ? "{\"state\":true,\"result\":" + JSONObject.quote(form) + "}"
                        : "<html>oops</html>";
                byte[] bytes = body.getBytes("UTF-8");
                // Only /missing gets 404; other unknown paths keep 200 with HTML, so a bad body
                // with a good status can be tested too.
                exchange.sendResponseHeaders(path.equals("/missing") ? 404 : 200, bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        });
        server.start();
        System.setProperty(AppConfig.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Cleared so a server address set here or by a test does not leak into other tests.
        System.clearProperty(AppConfig.SERVER_PROPERTY);
    }

    @Test
    public void postsFormAndDeliversAnswerOnMainThreadWithTag() throws Exception {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userName", "张三 & co");
        // A null value must be left out of the form: the echo holds only the userName pair.
        params.put("preID", null);
        send("/echo", params, "LOGIN_TAG");
        // The callback has to run on the main looper thread, and its method argument carries the
        // tag given to send.
        assertSame(Looper.getMainLooper().getThread(), answerThread);
        assertEquals("LOGIN_TAG", answerTag);
        // The ampersand inside the value comes back intact, so the client must have encoded it
        // before the server decoded the body.
        assertEquals("userName=张三 & co", answer.getString("result"));
    }

    @Test
    public void refusedConnectionBecomesStateCodeMinusTwo() throws Exception {
        // Binding a socket and then closing it leaves a port with no listener, so connecting to it
        // is refused.
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        int closedPort = socket.getLocalPort();
        socket.close();
        System.setProperty(AppConfig.SERVER_PROPERTY, "http://127.0.0.1:" + closedPort);
        send("/echo", null, "t");
        assertFalse(answer.getBoolean("state"));
        assertEquals("-2", answer.getString("stateCode"));
    }

    @Test
    public void unknownHostBecomesStateCodeMinusOne() throws Exception {
        // Names under the .invalid domain never resolve, so this exercises the unknown-host path.
        System.setProperty(AppConfig.SERVER_PROPERTY, "http://no-such-host.invalid");
        send("/echo", null, "t");
        assertEquals("-1", answer.getString("stateCode"));
    }

    @Test
    public void badAnswerCarriesHttpStatus() throws Exception {
        send("/page", null, "t");
        assertFalse(answer.getBoolean("state"));
        // A body that is not JSON fails even with status 200, and stateCode carries the HTTP
        // status.
        assertEquals("200", answer.getString("stateCode"));
        send("/missing", null, "t");
        assertEquals("404", answer.getString("stateCode"));
    }

    private void send(String url, HashMap<String, String> params, String tag) throws InterruptedException {
        // Reset so the wait loop below sees this request's answer rather than an earlier one.
        answer = null;
        new RequestTask(activity, url, params, new JsonCallback() {
            @Override
            public void onResponse(JSONObject json, String method) {
                answer = json;
                answerTag = method;
                answerThread = Thread.currentThread();
            }
        }, tag);
        // Waits at most 500 rounds of 10 ms, about 5 seconds, draining the main looper each round
        // so a posted answer gets delivered.
        for (int i = 0; i < 500 && answer == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1;) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }
}

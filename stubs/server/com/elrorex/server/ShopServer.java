package com.elrorex.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the shop's server, which can't be had: an HTTP server on a free loopback port that
 * takes the app's form-encoded POSTs at the ApiConstants paths and answers from the in-memory
 * {@link Shop}, seeded from stubs/server/shop-data.json. Replies carry the envelope the app reads
 * (state, stateCode, errMsg, showErr, result). GET /img/NAME serves the picture uploaded as NAME,
 * or draws a plain one.
 * Endpoints live in *Routes classes, each registered by one line in the constructor.
 */
public class ShopServer {
    public static final String DATA_FILE = "stubs/server/shop-data.json";

    /** One endpoint: reads the request, works on the shop and returns the whole reply. */
    public interface Route {
        JSONObject handle(Req r) throws Exception;
    }

    /** The form fields and query parameters of a request. */
    public static class Req {
        public final Map<String, String> params = new HashMap<String, String>();

        public String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        public int i(String key, int otherwise) {
            try {
                return Integer.parseInt(p(key).trim());
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }
    }

    /** Thrown by a route to answer state false with this stateCode and message. */
    public static class Fail extends RuntimeException {
        final String code;

        public Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    public final Shop shop;
    private final Map<String, Route> routes = new HashMap<String, Route>();
    private HttpServer http;

    public ShopServer() throws IOException, JSONException {
        this(DATA_FILE);
    }

    public ShopServer(String dataFile) throws IOException, JSONException {
        shop = new Shop(new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)));
        HomeRoutes.register(this);
        AccountRoutes.register(this);
        MineRoutes.register(this);
        CatalogueRoutes.register(this);
        ShareStarRoutes.register(this);
        CartOrderRoutes.register(this);
    }

    public void on(String path, Route route) {
        routes.put(path, route);
    }

    /** Starts listening on a free loopback port and returns the server address. */
    public String start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        http.start();
        shop.address = "http://127.0.0.1:" + http.getAddress().getPort();
        return shop.address;
    }

    public void stop() {
        http.stop(0);
    }

    public static JSONObject ok(Object result) throws JSONException {
        return new JSONObject().put("state", true).put("stateCode", "0000").put("errMsg", "").put("showErr", false)
                .put("result", result);
    }

    static JSONObject fail(String code, String message) {
        try {
            return new JSONObject().put("state", false).put("stateCode", code).put("errMsg", message).put("showErr", true);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Route route = routes.get(path);
        String page = route == null ? ShareStarRoutes.page(shop, path) : null;
        if (path.startsWith("/img/")) {
            byte[] uploaded = shop.pictures.get(path.substring(5));
            send(ex, 200, "image/png", uploaded != null ? uploaded : picture(path.substring(5)));
            return;
        } else if (page != null) {
            send(ex, 200, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
            return;
        } else if (route == null) {
            send(ex, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        Req r = new Req();
        parse(ex.getRequestURI().getRawQuery(), r.params);
        parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), r.params);
        JSONObject reply;
        try {
            synchronized (shop) {
                reply = route.handle(r);
            }
        } catch (Fail f) {
            reply = fail(f.code, f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply = fail("E9999", "服务器错误: " + e);
        }
        send(ex, 200, "application/json; charset=UTF-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void parse(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1;) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    /** A 300x300 picture in a colour taken from the name (before its first dot), with a light disc. */
    private static byte[] picture(String name) throws IOException {
        int dot = name.indexOf('.');
        float hue = ((dot < 0 ? name : name.substring(0, dot)).hashCode() * 0x9E3779B9 >>> 16) / 65536f;
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor(hue, 0.35f, 0.95f));
        g.fillRect(0, 0, 300, 300);
        g.setColor(Color.getHSBColor(hue, 0.15f, 1f));
        g.fillOval(60, 60, 180, 180);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}

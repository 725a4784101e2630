/*
 * Drives the app through events that its host SDKs deliver, using test versions of those SDKs:
 * MobPush.open for an opened push, the baidu.location system property for a location fix, and
 * WXAPIFactory.setPaid for a WeChat payment result. The push test follows the launch chain from
 * the splash screen through home to the product detail. The map test reads the first overlay on
 * the map. The payment test places an order over HTTP, pays it from the order detail's popup and
 * inspects the first tracker hit. tearDown resets the property, the paid flag and trackerSiteId
 * because these are static and would otherwise carry into later tests.
 */
package com.elrorex.component.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.elrorex.base.KPMApplication;
import com.elrorex.constant.ApiConstants;
import com.elrorex.kpm.AppStart;
import com.elrorex.kpm.R;
import com.elrorex.kpm.ShopServerCase;
import com.elrorex.kpm.wxapi.WXPayEntryActivity;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

/** What the app's hosts hand it: a push opened, a location fix, a WeChat payment (tracked). */
@RunWith(RobolectricTestRunner.class)
public class HostEventsTest extends ShopServerCase {
    @After
    public void tearDown() {
        System.clearProperty("baidu.location");
        WXAPIFactory.setPaid(false);
        KPMApplication.trackerSiteId = null;
    }

    @Test
    public void anOpenedPushNamingAGoodsOpensItsDetailFromHome() throws Exception {
        // Marking SPFK_ISFIRST as LOADED skips the first-launch guide, so home follows straight
        // after the splash screen.
        RuntimeEnvironment.getApplication().getSharedPreferences("SPFN_UNCLEAR", Context.MODE_PRIVATE).edit()
                .putString("SPFK_ISFIRST", "LOADED").commit();
        HashMap<String, String> extras = new HashMap<String, String>();
        extras.put("goodsID", "20003");
        MobPush.open(new MobPushNotifyMessage("樱花季", "花月樱花面膜限时特价", extras));
        // The pushed goodsID is held in KPMApplication.appToken until the detail screen opens, and
        // the assertNull at the end shows it has been cleared by then.
        assertEquals("20003", KPMApplication.appToken);
        // launched checks that the push started LoadingADActivity and builds that activity from
        // the intent the push created.
        Activity home = AppStart.follow(launched());
        assertTrue(home instanceof HomeActivity);
        Activity detail = AppStart.follow(home);
        assertTrue(detail instanceof ProductDetailActivity);
        assertEquals("20003", detail.getIntent().getStringExtra("IK_GOODS_ID"));
        assertNull(KPMApplication.appToken);
    }

    @Test
    public void mapPutsItsMarkerWhereTheLocationIs() throws Exception {
        System.setProperty("baidu.location", "31.230416,121.473701");
        Activity map = Robolectric.buildActivity(MainActivity2.class).setup().get();
        BaiduMap baidu = ((MapView) map.findViewById(R.id.bmapView)).getMap();
        // The marker appears only after the fix is handled, so the test waits for an overlay to
        // exist before reading it.
        assertTrue(AppStart.runUntil(() -> !baidu.getOverlays().isEmpty(), 5000));
        MarkerOptions marker = (MarkerOptions) baidu.getOverlays().get(0).options;
        assertEquals(31.230416, marker.getPosition().latitude, 1e-9);
        assertEquals(121.473701, marker.getPosition().longitude, 1e-9);
        // Checking the map status target shows the camera was centred on the fix as well as
        // marked.
        assertEquals(31.230416, baidu.getMapStatus().target.latitude, 1e-9);
    }

    @Test
    public void aPaidWeChatOrderIsTracked() throws Exception {
        KPMApplication.trackerSiteId = server.shop.address + "/piwik.php";
        String token = AppStart.logIn(server, "13800000136");
        JSONObject user = server.shop.account("13800000136");
        // The address is put straight into the server's store with defaultFlg "1", so the order
        // submission below can refer to it as A1.
        server.shop.addressesOf(user).add(new JSONObject().put("addressID", "A1").put("receiveName", "李雷").put("receiveMobile", "13700000000")
                .put("receivePro", "广东省").put("receiveCity", "广州市").put("receiveStreet", "天河区").put("receiveDetail", "体育西路1号")
                .put("defaultFlg", "1"));
        Map<String, String> form = new HashMap<String, String>();
        form.put("accessToken", token);
        form.put("goodsID", "10001");
        form.put("goodsNum", "2");
        form.put("addressID", "A1");
        // The order is submitted through the API rather than the UI, and its orderID is read from
        // the response's result object.
        String orderId = post(ApiConstants.DIRECT_ORDER_SUBMIT, form).getJSONObject("result").getString("orderID");

        WXAPIFactory.setPaid(true);
        Activity detail = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("ORDER_ID", orderId))
                .setup().get();
        assertTrue(AppStart.runUntil(() -> detail.findViewById(R.id.tv_pay).isShown(), 20000));
        detail.findViewById(R.id.tv_pay).performClick();
        // The payment choices appear in a popup window rather than an activity, so they are found
        // through the shadow's latest popup.
        View pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pay.findViewById(R.id.ll_pay_wx).performClick();
        pay.findViewById(R.id.tv_submit).performClick();
        Activity paid = AppStart.follow(detail);
        assertTrue(paid instanceof WXPayEntryActivity);
        Map<String, String> hit = ((KPMApplication) paid.getApplication()).getTracker().getHits().get(0);
        assertEquals(orderId, hit.get("ec_id"));
        // Revenue is expected in cents: orderTotalAmount times 100, rounded to a long. For
        // example, a total of "59.90" must arrive as "5990".
        assertEquals(String.valueOf(Math.round(Double.parseDouble(server.shop.orders.get(0).getJSONObject("quote")
                .getString("orderTotalAmount")) * 100)), hit.get("revenue"));
    }

    private static Activity launched() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoadingADActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoadingADActivity.class, next).setup().get();
    }

    /**
     * Joins the form into key=value pairs separated by &, URL-encoding the values but not the
     * keys, in HashMap iteration order. setDoOutput turns the request into a POST. Reading with
     * the \A delimiter makes next() return the whole reply, which is then parsed as one JSON
     * object.
     */
    private JSONObject post(String path, Map<String, String> form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : form.entrySet()) {
            body.append(body.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        HttpURLConnection http = (HttpURLConnection) new URL(server.shop.address + path).openConnection();
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(http.getInputStream(), "UTF-8")) {
            return new JSONObject(in.useDelimiter("\\A").next());
        }
    }
}

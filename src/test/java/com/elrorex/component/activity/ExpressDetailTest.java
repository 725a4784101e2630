/*
 * Checks the parcel-tracking path that starts from an order's detail screen. Each test creates an
 * order on the server through MyOrderTest.order, opens OrderDetailsActivity by ORDER_ID, taps
 * tv_express and follows the activity that the click starts. The first test adds a tracking step
 * with CartOrderRoutes.step and reads the texts on the screen that opens. The second ships the
 * order under a waybill number, with false as the last argument, and expects the carrier's web
 * page instead.
 */
package com.elrorex.component.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.elrorex.constant.ApiConstants;
import com.elrorex.kpm.AppStart;
import com.elrorex.kpm.R;
import com.elrorex.kpm.ShopServerCase;
import com.elrorex.server.CartOrderRoutes;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExpressDetailTest extends ShopServerCase {
    private String token;

    @Before
    public void setUp() throws Exception {
        token = AppStart.logIn(server, "13800000034");
    }

    @Test
    public void showsTheCarrierWaybillAndStepsNewestFirst() throws Exception {
        JSONObject order = MyOrderTest.order(server, token, "40001", 3);
        CartOrderRoutes.step(order, "【上海】快件已到达浦东转运中心");
        Activity express = express(order);
        // The added step shows up asynchronously, so the test waits for it and then takes one
        // snapshot of all texts for the remaining asserts.
        assertTrue(AppStart.runUntil(() -> AppStart.texts(express.getWindow().getDecorView()).contains("【上海】快件已到达浦东转运中心"), 20000));
        List<String> texts = AppStart.texts(express.getWindow().getDecorView());
        assertTrue(texts.contains("物流公司：顺丰速运"));
        assertTrue(texts.contains("运单编号：" + order.getString("expressID")));
        assertTrue(texts.contains("物流状态：运输中"));
        // The order of the text list stands for the order on screen: the added step must come
        // before the pickup line, so the newest step is listed first.
        assertTrue(texts.indexOf("【上海】快件已到达浦东转运中心") < texts.indexOf("【顺丰速运】已揽收，运单号 " + order.getString("expressID")));
    }

    @Test
    public void aFailedLookupOpensTheCarriersPage() throws Exception {
        JSONObject order = MyOrderTest.order(server, token, "40001", 2);
        CartOrderRoutes.ship(server.shop, order.getString("orderID"), "YT1234567", false);
        Activity web = AppStart.follow(express(order));
        assertTrue(web instanceof WebViewActivity);
        // The URL must equal what ApiConstants.getExpressUrl builds for the same waybill, and it
        // arrives in the IK_URL extra.
        assertEquals(ApiConstants.getExpressUrl("YT1234567"), web.getIntent().getStringExtra("IK_URL"));
    }

    /** Opens the order's detail as the WeChat pay screen does (by ORDER_ID) and taps its tracking. */
    private Activity express(JSONObject order) throws Exception {
        OrderDetailsActivity detail = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("ORDER_ID", order.getString("orderID")))
                .setup().get();
        // The click only happens once tv_express is shown, because clicking earlier would hit it
        // before the order has loaded.
        assertTrue(AppStart.runUntil(() -> detail.findViewById(R.id.tv_express).isShown(), 20000));
        detail.findViewById(R.id.tv_express).performClick();
        return AppStart.follow(detail);
    }
}

/*
 * Robolectric tests of order confirmation and payment against the shop server. setUp logs in and
 * installs a two-line cart whose list object is shared with the server, so the test sees the
 * server's edits. It also gives the account every coupon lot except lot "2". confirm() optionally
 * adds a default address, ticks both cart groups and settles into OrderConfrimActivity; submit()
 * presses OK and returns the pay popup. The payment tests switch the payment stubs to paid through
 * static flags, and tearDown puts both flags back so that no test inherits a paid state.
 */
package com.elrorex.component.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elrorex.constant.ApiConstants;
import com.elrorex.kpm.AppStart;
import com.elrorex.kpm.R;
import com.elrorex.kpm.ShopServerCase;
import com.elrorex.server.CartOrderRoutes;
import com.elrorex.server.Shop;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderConfirmTest extends ShopServerCase {
    private JSONObject user;
    private List<JSONObject> cart = new ArrayList<JSONObject>();

    @Before
    public void setUp() throws Exception {
        AppStart.logIn(server, "13800000032");
        user = server.shop.account("13800000032");
        // `cart` is the list the server holds for this cart ID, so assertions on it see orders
        // removing lines.
        server.shop.carts.put(user.getString("cartID"), cart);
        for (String goods : new String[] {"10001", "20001"}) {
            // Each line gets a fresh detail number from newId and one unit of goods 10001 or
            // 20001.
            cart.add(new JSONObject().put("cartDetailNo", server.shop.newId("CD")).put("goodsID", goods).put("goodsNum", 1));
        }
        for (JSONObject lot : Shop.list(server.shop.data.getJSONArray("coupons"))) {
            if (!lot.getString("lot").equals("2")) {
                server.shop.giveCoupon(user, lot);
            }
        }
    }

    @After
    public void tearDown() {
        com.alipay.sdk.app.b.setPaid(false);
        WXAPIFactory.setPaid(false);
    }

    @Test
    public void couponsAndCarrierRepriceAndSubmitCreatesTheOrder() throws Exception {
        OrderConfrimActivity screen = confirm(true);
        assertEquals("李雷", text(screen, R.id.order_confrim_contact_name));
        assertEquals("广东省广州市天河区体育西路1号", text(screen, R.id.order_confrim_contact_address));
        // 282.00 is the starting total with the account's coupons and the default carrier.
        assertEquals("¥282.00", text(screen, R.id.item_order_total));
        assertEquals(2, screen.couponCheckBoxes.size());

        // Clicking the first coupon changes the total by 20.00, to 302.00; at the end that coupon
        // is still unused while the second one is used.
        screen.couponCheckBoxes.get(0).performClick();
        assertTrue(AppStart.runUntil(() -> "¥302.00".equals(text(screen, R.id.item_order_total)), 20000));
        screen.findViewById(R.id.ll_express).performClick();
        View carriers = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Choosing "圆通速递" lowers the total by 15.00, to 287.00, and that carrier ends up on the
        // order.
        AddressActivityTest.pick(carriers.findViewById(R.id.listView), "圆通速递");
        assertTrue(AppStart.runUntil(() -> "¥287.00".equals(text(screen, R.id.item_order_total)), 20000));
        // The second entry in discountLayout brings the total back to 282.00.
        screen.discountLayout.getChildAt(1).performClick();
        assertTrue(AppStart.runUntil(() -> "¥282.00".equals(text(screen, R.id.item_order_total)), 20000));

        View pay = submit(screen);
        assertEquals(1, server.shop.orders.size());
        JSONObject order = server.shop.orders.get(0);
        assertEquals(order.getString("orderID"), ((TextView) pay.findViewById(R.id.tv_orderno)).getText().toString());
        assertEquals("¥282.00", ((TextView) pay.findViewById(R.id.tv_pay_amount)).getText().toString());
        assertEquals(0, order.getInt("status"));
        assertEquals("圆通速递", order.getString("delCompName"));
        // Submitting removes the ordered lines from the shared cart list.
        assertTrue(cart.isEmpty());
        // Goods 10001 is checked at 119 after one unit is ordered.
        assertEquals(119, server.shop.goods.get("10001").getInt("stock"));
        // Only the coupon at index 1 is marked with the new order's ID; the one unticked earlier
        // stays "".
        assertEquals(order.getString("orderID"), server.shop.couponsOf(user).get(1).getString("used"));
        assertEquals("", server.shop.couponsOf(user).get(0).getString("used"));
    }

    @Test
    public void aBuyNowOrderIsRepricedAndSubmittedDirectly() throws Exception {
        // The cart screen is built only for its access token and its request helper.
        ShoppingCarActivity host = Robolectric.buildActivity(ShoppingCarActivity.class).setup().get();
        address();
        HashMap<String, String> buy = new HashMap<String, String>();
        buy.put("accessToken", host.getAccessToken());
        buy.put("goodsID", "30001");
        buy.put("goodsNum", "2");
        // A one-element array lets the callback lambda hand back the reply.
        JSONObject[] quote = new JSONObject[1];
        host.sendRequestWithCallback(ApiConstants.CART_GOODS_ADD, buy, "", (json, tag) -> quote[0] = json);
        assertTrue(AppStart.runUntil(() -> quote[0] != null, 20000));
        // The confirm screen gets the server's quote as IK_COMMON, along with the BUY_NOW flag and
        // the goods ID, as a buy-now purchase would send them.
        OrderConfrimActivity screen = Robolectric.buildActivity(OrderConfrimActivity.class, new Intent()
                .putExtra("IK_COMMON", quote[0].getJSONObject("result").toString()).putExtra("IK_FLAG", ApiConstants.BUY_NOW)
                .putExtra("IK_GOODS_ID", "30001")).setup().get();
        assertEquals("¥298.00", text(screen, R.id.item_order_total));
        screen.couponCheckBoxes.get(0).performClick();
        assertTrue(AppStart.runUntil(() -> "¥318.00".equals(text(screen, R.id.item_order_total)), 20000));

        View pay = submit(screen);
        JSONObject order = server.shop.orders.get(0);
        assertEquals(order.getString("orderID"), ((TextView) pay.findViewById(R.id.tv_orderno)).getText().toString());
        assertEquals("¥318.00", ((TextView) pay.findViewById(R.id.tv_pay_amount)).getText().toString());
        // Two units of 30001 were ordered, leaving stock at 88.
        assertEquals(88, server.shop.goods.get("30001").getInt("stock"));
        // A buy-now order leaves both cart lines in place.
        assertEquals(2, cart.size());
        assertEquals("", server.shop.couponsOf(user).get(0).getString("used"));
    }

    @Test
    public void submittingWithoutAnAddressIsRefused() throws Exception {
        OrderConfrimActivity screen = confirm(false);
        // With no address, the address area shows the add_new_address prompt.
        assertEquals(screen.getString(R.string.add_new_address), text(screen, R.id.order_confrim_none));
        screen.findViewById(R.id.btn_ok).performClick();
        assertTrue(AppStart.runUntil(() -> "请选择收货地址".equals(AppStart.toast()), 20000));
        // The refusal creates no order and leaves the cart unchanged.
        assertTrue(server.shop.orders.isEmpty());
        assertEquals(2, cart.size());
    }

    @Test
    public void anAlipayPaymentLeftUnpaidKeepsTheOrderUnpaid() throws Exception {
        OrderConfrimActivity screen = confirm(true);
        View pay = submit(screen);
        pay.findViewById(R.id.ll_pay_zfb).performClick();
        pay.findViewById(R.id.tv_submit).performClick();
        assertTrue(AppStart.runUntil(() -> screen.getString(R.string.pay_fail).equals(AppStart.toast()), 20000));
        // An unpaid result leads to the order list, and the order stays at status 0.
        assertTrue(AppStart.follow(screen) instanceof MyOrderActivity);
        assertEquals(0, server.shop.orders.get(0).getInt("status"));
    }

    @Test
    public void aPaidAlipayPaymentShowsSuccessAndPaysTheOrder() throws Exception {
        com.alipay.sdk.app.b.setPaid(true);
        OrderConfrimActivity screen = confirm(true);
        View pay = submit(screen);
        pay.findViewById(R.id.ll_pay_zfb).performClick();
        pay.findViewById(R.id.tv_submit).performClick();
        PaySuccessActivity done = (PaySuccessActivity) AppStart.follow(screen);
        assertPaid(done, "支付宝");
        // The order reaches status 2 only once the server has handled the payment, so the test
        // waits for it.
        assertTrue(AppStart.runUntil(() -> server.shop.orders.get(0).optInt("status") == 2, 20000));
    }

    @Test
    public void aPaidWechatPaymentShowsSuccessAndPaysTheOrder() throws Exception {
        WXAPIFactory.setPaid(true);
        OrderConfrimActivity screen = confirm(true);
        View pay = submit(screen);
        pay.findViewById(R.id.ll_pay_wx).performClick();
        pay.findViewById(R.id.tv_submit).performClick();
        // Two steps of follow lead from the confirm screen to PaySuccessActivity.
        assertPaid((PaySuccessActivity) AppStart.follow(AppStart.follow(screen)), "微信");
        // The last request handed to the WeChat stub is the PayReq; its prepayId is used to report
        // the payment to the server directly, which sets status 2.
        PayReq sent = (PayReq) WXAPIFactory.received.get(WXAPIFactory.received.size() - 1);
        CartOrderRoutes.wechatPaid(server.shop, sent.prepayId);
        assertEquals(2, server.shop.orders.get(0).getInt("status"));
    }

    private void assertPaid(PaySuccessActivity done, String channel) throws Exception {
        // The success screen shows the order ID in tv_tel, the payment channel in tv_address and
        // the amount in tv_amount.
        assertEquals(server.shop.orders.get(0).getString("orderID"), ((TextView) done.findViewById(R.id.tv_tel)).getText().toString());
        assertEquals(channel, ((TextView) done.findViewById(R.id.tv_address)).getText().toString());
        assertEquals("¥282.00", ((TextView) done.findViewById(R.id.tv_amount)).getText().toString());
    }

    /** Submits the order and returns the pay popup's view. */
    private static View submit(OrderConfrimActivity screen) throws Exception {
        screen.findViewById(R.id.btn_ok).performClick();
        // The latest popup may still be the carrier list, so the test waits until a popup holding
        // tv_orderno appears.
        assertTrue(AppStart.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_orderno) != null, 20000));
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Checks every line in the cart screen and settles them; with a default address when asked. */
    private OrderConfrimActivity confirm(boolean address) throws Exception {
        if (address) {
            address();
        }
        ShoppingCarActivity screen = Robolectric.buildActivity(ShoppingCarActivity.class).setup().get();
        // The test waits until the cart has loaded into two children, the second being a ListView.
        assertTrue(AppStart.runUntil(() -> screen.warehouseContainer.getChildCount() == 2
                && screen.warehouseContainer.getChildAt(1) instanceof ListView, 30000));
        // Clicks cb_all on both children so that every line is settled.
        for (int i = 0; i < 2; i++) {
            screen.warehouseContainer.getChildAt(i).findViewById(R.id.cb_all).performClick();
        }
        screen.findViewById(R.id.btn_js).performClick();
        OrderConfrimActivity confirm = (OrderConfrimActivity) AppStart.follow(screen);
        // Settling opens the confirm screen only: no order yet, and the cart still holds both
        // lines.
        assertTrue(cart.size() == 2 && server.shop.orders.isEmpty());
        return confirm;
    }

    private void address() throws Exception {
        // defaultFlg "1" marks this address as the default for the confirm screen to show.
        server.shop.addressesOf(user).add(new JSONObject().put("addressID", "A1").put("receiveName", "李雷").put("receiveMobile", "13700000000")
                .put("receivePro", "广东省").put("receiveCity", "广州市").put("receiveStreet", "天河区").put("receiveDetail", "体育西路1号")
                .put("defaultFlg", "1"));
    }

    private static String text(OrderConfrimActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}

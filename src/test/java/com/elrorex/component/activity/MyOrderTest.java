/*
 * Exercises the order list and detail screens on orders placed through the real submit route and
 * then moved on the server into each status from 0 to 6. setUp makes seven orders, one per status
 * in index order, so orders.get(n) is the order in status n. Since these are the server's own JSON
 * objects, the tests read status and stock straight from them after acting through tabs, cancel,
 * receipt, return and pay. The helpers find the visible OrderListFragment, list which known order
 * numbers it shows, and find the row for a given number.
 */
package com.elrorex.component.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.elrorex.component.home.OrderListFragment;
import com.elrorex.constant.ApiConstants;
import com.elrorex.kpm.AppStart;
import com.elrorex.kpm.R;
import com.elrorex.kpm.ShopServerCase;
import com.elrorex.server.CartOrderRoutes;
import com.elrorex.server.ShopServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyOrderTest extends ShopServerCase {
    private String token;
    /** Orders in the statuses 0 to 6, made through the submit call and moved on as the back office would. */
    private final List<JSONObject> orders = new ArrayList<JSONObject>();
    private MyOrderActivity screen;

    @Before
    public void setUp() throws Exception {
        token = AppStart.logIn(server, "13800000033");
        for (int status = 0; status <= 6; status++) {
            // Order n is placed for goods 30002 and moved to status n, so list index equals
            // status.
            orders.add(order(server, token, "30002", status));
        }
        screen = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Turns setPaid back off after every test, since anUnpaidOrderIsPaidFromTheDetail turns it
        // on.
        com.alipay.sdk.app.b.setPaid(false);
    }

    @Test
    public void eachTabListsItsOrders() throws Exception {
        // Expected statuses per tab: tab 0 all seven, then 0, 2, 3, 4, and a last tab with 5 and
        // 6; status 1 only appears on tab 0.
        int[][] shown = {{0, 1, 2, 3, 4, 5, 6}, {0}, {2}, {3}, {4}, {5, 6}};
        for (int tab = 0; tab < shown.length; tab++) {
            List<String> ids = new ArrayList<String>();
            for (int i : shown[tab]) {
                ids.add(orders.get(i).getString("orderID"));
            }
            ((ViewPager) screen.findViewById(R.id.fragment_pager_od)).setCurrentItem(tab, false);
            // Size and containsAll must both hold, so a tab that shows an extra order or a repeat
            // fails.
            assertTrue("tab " + tab, AppStart.runUntil(() -> listed().size() == ids.size() && listed().containsAll(ids), 20000));
        }
        // The loop ends on the last tab, whose row shows the goods' old and current price with the
        // currency sign and two decimals.
        assertEquals("¥129.00", ((android.widget.TextView) page().getView().findViewById(R.id.tv_oldprice)).getText().toString());
        assertEquals("¥99.00", ((android.widget.TextView) page().getView().findViewById(R.id.tv_nowprice)).getText().toString());
    }

    @Test
    public void anUnpaidOrderIsCancelledFromTheList() throws Exception {
        ((ViewPager) screen.findViewById(R.id.fragment_pager_od)).setCurrentItem(1, false);
        assertTrue(AppStart.runUntil(() -> listed().size() == 1, 20000));
        // Stock is read before cancelling so the test can check that cancelling puts the one unit
        // back.
        int stock = server.shop.goods.get("30002").getInt("stock");
        page().getView().findViewById(R.id.tv_myorder_list_cancel).performClick();
        confirm();
        assertTrue(AppStart.runUntil(() -> listed().isEmpty(), 20000));
        // Cancelling from the list sets the server's order to status 1.
        assertEquals(1, orders.get(0).getInt("status"));
        assertEquals(stock + 1, server.shop.goods.get("30002").getInt("stock"));
    }

    @Test
    public void theDetailConfirmsReceiptAndAsksForAndWithdrawsAReturn() throws Exception {
        // The status-3 order: confirming receipt moves it to 4, asking for a return to 5, and
        // withdrawing the return back to 4, each after the dialog's positive button.
        OrderDetailsActivity detail = detail(3);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_confrim).getVisibility());
        detail.findViewById(R.id.tv_confrim).performClick();
        confirm();
        assertTrue(AppStart.runUntil(() -> detail.findViewById(R.id.tv_apply_revert).getVisibility() == View.VISIBLE, 20000));
        assertEquals(4, orders.get(3).getInt("status"));
        detail.findViewById(R.id.tv_apply_revert).performClick();
        confirm();
        assertTrue(AppStart.runUntil(() -> detail.findViewById(R.id.tv_cancel_revert).getVisibility() == View.VISIBLE, 20000));
        assertEquals(5, orders.get(3).getInt("status"));
        detail.findViewById(R.id.tv_cancel_revert).performClick();
        confirm();
        assertTrue(AppStart.runUntil(() -> orders.get(3).optInt("status") == 4, 20000));

        // The copy button puts the order number on the system clipboard.
        detail.findViewById(R.id.btn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(orders.get(3).getString("orderID"), clipboard.getText().toString());
    }

    @Test
    public void anUnpaidOrderIsPaidFromTheDetail() throws Exception {
        com.alipay.sdk.app.b.setPaid(true);
        OrderDetailsActivity detail = detail(0);
        // The receipt button isn't shown for an unpaid order.
        assertFalse(detail.findViewById(R.id.tv_confrim).isShown());
        detail.findViewById(R.id.tv_pay).performClick();
        View pay = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pay.findViewById(R.id.ll_pay_zfb).performClick();
        pay.findViewById(R.id.tv_submit).performClick();
        // Choosing ll_pay_zfb and submitting leads to PaySuccessActivity, and the server order
        // moves from 0 to 2.
        assertTrue(AppStart.follow(detail) instanceof PaySuccessActivity);
        assertTrue(AppStart.runUntil(() -> orders.get(0).optInt("status") == 2, 20000));
    }

    /** Opens the detail of the order in the status from the all-orders tab. */
    private OrderDetailsActivity detail(int status) throws Exception {
        // Waits for the all-orders tab to list all seven before looking up the row.
        assertTrue(AppStart.runUntil(() -> listed().size() == 7, 20000));
        row(page().getView(), orders.get(status).getString("orderID")).findViewById(R.id.tv_myorder_list_detail).performClick();
        OrderDetailsActivity detail = (OrderDetailsActivity) AppStart.follow(screen);
        // The label array is indexed by status 0 to 6; the detail counts as loaded once its scroll
        // view shows the label for the requested status.
        assertTrue(AppStart.runUntil(() -> AppStart.texts(detail.findViewById(R.id.scrollview)).contains(new String[] {"待付款", "交易关闭", "待发货", "待确认", "已完成", "待退货", "已退货"}[status]), 20000));
        return detail;
    }

    /** The innermost list row that shows the order number. */
    private static View row(View view, String id) {
        // A view qualifies only if it is a ViewGroup whose subtree holds a detail button and the
        // order number; children are tried first, so the deepest such group, one row rather than
        // the whole list, is returned.
        if (!(view instanceof ViewGroup) || view.findViewById(R.id.tv_myorder_list_detail) == null || !AppStart.texts(view).contains(id)) {
            return null;
        }
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View row = row(((ViewGroup) view).getChildAt(i), id);
            if (row != null) {
                return row;
            }
        }
        return view;
    }

    private Fragment page() {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // The ViewPager keeps neighbouring pages alive, so the user-visible hint picks the
            // current page, and a null view means it isn't created yet.
            if (f instanceof OrderListFragment && f.getUserVisibleHint() && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    /** The order numbers the shown tab lists. */
    private List<String> listed() {
        List<String> ids = new ArrayList<String>();
        // Only texts equal to a known order number count, so prices and labels are ignored; with
        // no page yet, the list is empty.
        for (String text : page() == null ? new ArrayList<String>() : AppStart.texts(page().getView())) {
            for (JSONObject o : orders) {
                if (text.equals(o.optString("orderID"))) {
                    ids.add(text);
                }
            }
        }
        return ids;
    }

    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * Buys one of the goods through DIRECT_ORDER_SUBMIT (to a new default address) and moves the
     * order to the status: 1 cancelled, 2 paid, 3 shipped with a tracked waybill, 4 received, 5
     * return asked, 6 returned. Returns the server's order.
     */
    public static JSONObject order(ShopServer server, String token, String goods, int status) throws Exception {
        // The server answers requests on another thread over the same collections, so they are
        // only touched while the shop is locked.
        synchronized (server.shop) {
            List<JSONObject> addresses = server.shop.addressesOf(server.shop.account(server.shop.tokens.get(token)));
            // Gives the account address A1 as its default when it has none, because the submit
            // body names addressID=A1.
            if (addresses.isEmpty()) {
                addresses.add(new JSONObject().put("addressID", "A1").put("receiveName", "韩梅梅").put("receiveMobile", "13700000000")
                        .put("receivePro", "上海市").put("receiveCity", "上海市").put("receiveStreet", "浦东新区")
                        .put("receiveDetail", "世纪大道1号").put("defaultFlg", "1"));
            }
        }
        // Placing the order with a real HTTP POST to the server lets the route itself create the
        // order and take the stock.
        HttpURLConnection c = (HttpURLConnection) new URL(server.shop.address + ApiConstants.DIRECT_ORDER_SUBMIT).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("accessToken=" + token + "&goodsID=" + goods + "&goodsNum=1&addressID=A1&channel=Android").getBytes(StandardCharsets.UTF_8));
        }
        // The \\A delimiter matches only at the start of input, so next() returns the whole
        // response body; the order id is taken from result.orderID.
        String id = new JSONObject(new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next()).getJSONObject("result").getString("orderID");
        synchronized (server.shop) {
            // The new order is taken as the last in the list and checked against the returned id
            // before it is returned.
            JSONObject order = server.shop.orders.get(server.shop.orders.size() - 1);
            // Status 2 and up is first marked paid, and 3 and up is shipped with waybill SF plus
            // the order id. Statuses 1 and 3–6 are then written over it, while 0 and 2 keep what
            // the server and the paid step set. For status 5: paid, shipped, then set to 5.
            if (status >= 2) {
                order.put("status", 2);
            }
            if (status >= 3) {
                CartOrderRoutes.ship(server.shop, id, "SF" + id, true);
            }
            order.put("status", status == 1 || status >= 3 ? status : order.getInt("status"));
            assertEquals(id, order.getString("orderID"));
            return order;
        }
    }
}

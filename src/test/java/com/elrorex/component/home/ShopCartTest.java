/*
 * Tests the cart tab of the home screen and the stand-alone cart screen against the shop server.
 * setUp gives the user a three-line cart, and the server reads and writes that cart through the
 * same list object the test holds. Quantities, deletions and checkout side effects are therefore
 * checked directly on that list. The shown, row and count helpers find the fragment and a goods
 * row by its shown name. row returns null once a line is gone, which lets waits poll for a
 * removal.
 */
package com.elrorex.component.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elrorex.component.activity.HomeActivity;
import com.elrorex.component.activity.LoginActivity;
import com.elrorex.component.activity.OrderConfrimActivity;
import com.elrorex.component.activity.ShoppingCarActivity;
import com.elrorex.kpm.AppStart;
import com.elrorex.kpm.R;
import com.elrorex.kpm.ShopServerCase;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShopCartTest extends ShopServerCase {
    /**
     * The very list the server keeps as this user's cart, so server-side changes show up here
     * directly.
     */
    private List<JSONObject> cart;
    private HomeActivity home;
    private ShopCartFragment page;

    @Before
    public void setUp() throws Exception {
        AppStart.logIn(server, "13800000031");
        cart = new ArrayList<JSONObject>();
        server.shop.carts.put(server.shop.account("13800000031").getString("cartID"), cart);
        line("20001", 1);
        line("10001", 1);
        // Three lines: 20001 ×1, 10001 ×1 and 10006 ×6. 10006 is the goods that the first test
        // finds capped at 7.
        line("10006", 6);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The home tab's replies go to the one callback the activity holds, so they are let in first.
        AdapterView<?> feed = (AdapterView<?>) home.findViewById(R.id.gv_list);
        assertTrue(AppStart.runUntil(() -> feed.getAdapter() != null && feed.getAdapter().getCount() > 0, 30000));
        // answered returns once no request is in flight and the looper is idle, or false after 20
        // s; its result is not checked here.
        AppStart.answered();
        // Clicking the view with id 3 brings up the cart fragment, which the wait below confirms.
        home.findViewById(3).performClick();
        // Ready means the fragment has a view, its layout holds two warehouse lists, and the row
        // for 10006 is drawn.
        boolean shown = AppStart.runUntil(() -> (page = shown()) != null && page.layout.getChildCount() == 2 && row("森之乳溶豆") != null, 30000);
        // On failure the message lists the texts the fragment shows, or null when the fragment
        // never appeared.
        assertTrue(String.valueOf(page == null ? null : AppStart.texts(page.getView())), shown);
    }

    @Test
    public void showsTheLinesByWarehouseAndChangesQuantitiesWithinStock() throws Exception {
        List<String> texts = AppStart.texts(page.layout);
        // Lines are grouped by warehouse. The first group's header comes before 20001's row, and
        // the second header falls between that row and 10006's.
        assertTrue(texts.indexOf("日本直邮仓") < texts.indexOf("花月玻尿酸面膜"));
        assertTrue(texts.indexOf("宁波保税仓") > texts.indexOf("花月玻尿酸面膜") && texts.indexOf("宁波保税仓") < texts.indexOf("森之乳溶豆"));
        assertTrue(AppStart.texts(row("森之乳溶豆")).contains("库存紧张"));

        // 10006 goes from 6 to 7, and both the shown count and the server's line at index 2
        // follow.
        row("森之乳溶豆").findViewById(R.id.btn_add).performClick();
        assertTrue(AppStart.runUntil(() -> "7".equals(count("森之乳溶豆")), 20000));
        assertEquals(7, cart.get(2).getInt("goodsNum"));
        // A further add would pass the limit of 7, so a toast refuses it and the count and the
        // server line both stay at 7.
        row("森之乳溶豆").findViewById(R.id.btn_add).performClick();
        assertTrue(AppStart.runUntil(() -> "库存不足，最多可购买7件".equals(AppStart.toast()), 20000));
        assertEquals("7", count("森之乳溶豆"));
        assertEquals(7, cart.get(2).getInt("goodsNum"));

        // sub on a quantity of 1 must leave 10001 at 1, so the add after it gives 2. Had sub
        // reached 0, the result would be 1.
        row("森之乳婴儿奶粉1段").findViewById(R.id.btn_sub).performClick();
        row("森之乳婴儿奶粉1段").findViewById(R.id.btn_add).performClick();
        assertTrue(AppStart.runUntil(() -> "2".equals(count("森之乳婴儿奶粉1段")), 20000));
        assertEquals(2, cart.get(1).getInt("goodsNum"));
    }

    @Test
    public void selectedLinesMakeTheTotalAndCheckoutQuotesOnlyThem() throws Exception {
        // Select-all on the second warehouse list picks 10001 ×1 and 10006 ×6, seven of the cart's
        // eight pieces. The title counts those seven, and their total is 408.00.
        page.layout.getChildAt(1).findViewById(R.id.cb_all).performClick();
        assertTrue(AppStart.runUntil(() -> "¥408.00".equals(page.tv_total_price.getText().toString()), 5000));
        assertEquals("购物车 (7)", page.title.getText().toString());
        // Unticking 10006 and ticking 20001 leaves 10001 and 20001 selected, for a total of
        // 287.00.
        row("森之乳溶豆").findViewById(R.id.ll_cb).performClick();
        row("花月玻尿酸面膜").findViewById(R.id.ll_cb).performClick();
        assertEquals("¥287.00", page.tv_total_price.getText().toString());

        // The checkout button sits in the activity's layout, so it is found through home.
        home.findViewById(R.id.btn_js).performClick();
        Intent next = nextStarted();
        assertEquals(OrderConfrimActivity.class.getName(), next.getComponent().getClassName());
        JSONObject quote = new JSONObject(next.getStringExtra("IK_COMMON"));
        assertEquals(2, quote.getJSONArray("goodsInfo").length());
        assertEquals("287.00", quote.getString("orderTotalGoodsAmount"));
        // Checkout only quotes: the server cart keeps its three lines and no order exists.
        assertEquals(3, cart.size());
        assertTrue(server.shop.orders.isEmpty());
    }

    @Test
    public void aSwipedLineIsDeletedOnceConfirmed() throws Exception {
        // The second warehouse list holds 10001, the row swiped here.
        ListView list = (ListView) page.layout.getChildAt(1);
        View row = row("森之乳婴儿奶粉1段");
        // y is the row's middle in list coordinates, and the drag runs from 95% to 5% of the list
        // width.
        float y = row.getTop() + row.getHeight() / 2f, w = list.getWidth();
        touch(list, MotionEvent.ACTION_DOWN, w * 0.95f, y);
        touch(list, MotionEvent.ACTION_MOVE, w * 0.5f, y);
        touch(list, MotionEvent.ACTION_MOVE, w * 0.05f, y);
        touch(list, MotionEvent.ACTION_UP, w * 0.05f, y);
        // Child 1 of the row is the part that slides; it must have moved left by more than half
        // the width before btnDelete is clicked.
        assertTrue(((ViewGroup) row).getChildAt(1).getTranslationX() < -w / 2);

        row.findViewById(R.id.btnDelete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(AppStart.texts(dialog.getWindow().getDecorView()).contains(home.getString(R.string.is_delete_cart)));
        // The line is deleted only after the positive button: the server list then drops to two
        // lines and the row leaves the list.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppStart.runUntil(() -> cart.size() == 2, 20000));
        assertTrue(AppStart.runUntil(() -> row("森之乳婴儿奶粉1段") == null, 20000));
        // With 10001 gone from index 1, 10006 moves up into that slot.
        assertEquals("10006", cart.get(1).getString("goodsID"));
    }

    @Test
    public void aGuestSeesTheGuestCartAndMustLogInToCheckOut() throws Exception {
        // A cart stored under the id guest9, tied to no account, holding 40003 ×3.
        List<JSONObject> guest = new ArrayList<JSONObject>();
        guest.add(new JSONObject().put("cartDetailNo", "G1").put("goodsID", "40003").put("goodsNum", 3));
        server.shop.carts.put("guest9", guest);
        // An empty access token with SPFK_CARID set to guest9 is the state in which the screen is
        // expected to show that cart's goods.
        home.getSharedPreferences("SPFN_GLOBLE", Context.MODE_PRIVATE).edit().putString("SPFK_ACCESSTOKEN", "")
                .putString("SPFK_CARID", "guest9").commit();
        ShoppingCarActivity screen = Robolectric.buildActivity(ShoppingCarActivity.class).setup().get();
        assertTrue(AppStart.runUntil(() -> AppStart.texts(screen.getWindow().getDecorView()).contains("北岛水果糖"), 20000));
        screen.findViewById(R.id.btn_js).performClick();
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    private void line(String goods, int num) throws Exception {
        cart.add(new JSONObject().put("cartDetailNo", server.shop.newId("CD")).put("goodsID", goods).put("goodsNum", num));
    }

    private ShopCartFragment shown() {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopCartFragment && f.getView() != null) {
                return (ShopCartFragment) f;
            }
        }
        return null;
    }

    /** The shown row of the goods, or null. */
    private View row(String name) {
        for (int w = 0; w < page.layout.getChildCount(); w++) {
            ViewGroup list = (ViewGroup) page.layout.getChildAt(w);
            // Index 0 of each list is skipped, and a row matches when one of its shown, trimmed
            // texts equals the name.
            for (int i = 1; i < list.getChildCount(); i++) {
                if (AppStart.texts(list.getChildAt(i)).contains(name)) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    private String count(String name) {
        // The first shown text under the row's count view is its quantity.
        return AppStart.texts(row(name).findViewById(R.id.shoppingcar_text_count)).get(0);
    }

    private Intent nextStarted() throws Exception {
        Intent[] next = new Intent[1];
        // The result of runUntil is ignored, so this returns null if nothing starts within 20 s.
        AppStart.runUntil(() -> (next[0] = Shadows.shadowOf(home).getNextStartedActivity()) != null, 20000);
        return next[0];
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }
}

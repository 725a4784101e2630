/*
 * Checks the campaign, store, ranking and brand screens against the test shop server by launching
 * each one with its intent extras and waiting for the expected texts in its window. shows()
 * bundles that launch-and-wait for screens that need nothing more. The store test also pages a
 * ViewPager, and the ranking test adds a product to the cart and reads it back from the server's
 * cart map. The last test swaps the ranking route for one that always fails and counts how often
 * it is called.
 */
package com.elrorex.component.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.elrorex.constant.ApiConstants;
import com.elrorex.kpm.AppStart;
import com.elrorex.kpm.R;
import com.elrorex.kpm.ShopServerCase;
import com.elrorex.server.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class PromotionsTest extends ShopServerCase {
    /**
     * Launches the screen and returns whether the window's texts come to include every given
     * string within the limit; order and extra texts do not matter.
     */
    private static boolean shows(Class<? extends Activity> screen, Intent intent, String... texts) throws Exception {
        final Activity a = Robolectric.buildActivity(screen, intent).setup().get();
        return AppStart.runUntil(() -> AppStart.texts(a.getWindow().getDecorView()).containsAll(java.util.Arrays.asList(texts)), 20000);
    }

    @Test
    public void aCampaignPageListsItsGoods() throws Exception {
        assertTrue(shows(DiscountBuyActivity.class, new Intent().putExtra("IK_COMMON", "1"), "花月精华水", "北岛黄油饼干"));
    }

    @Test
    public void theStorePageShowsItsHeaderAndThreeTabs() throws Exception {
        Intent banner = new Intent().putExtra("IK_COMMON", "020012").putExtra("IK_ID", "35").putExtra("IK_TITLE", "TEST");
        // IK_COMMON, IK_ID and IK_TITLE describe the banner that opens the store.
        final DiscountBuyActivity1 store = Robolectric.buildActivity(DiscountBuyActivity1.class, banner).setup().get();
        assertTrue(AppStart.runUntil(() -> AppStart.texts(store.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("KPM樱花店", "日本好物 一站直达")), 20000));
        ViewPager tabs = pager(store.getWindow().getDecorView());
        // The store pages over 3 tabs; switching to index 1 without animation must show the
        // store's address text.
        assertEquals(3, tabs.getAdapter().getCount());
        tabs.setCurrentItem(1, false);
        assertTrue(AppStart.runUntil(() -> AppStart.texts(store.getWindow().getDecorView()).contains("东京都中央区银座4-6-16"), 20000));
    }

    @Test
    public void theRankingListsATopsBestSellersAndAddsOneToTheCart() throws Exception {
        // Logging in first gives the ranking screen a cart to add to, and getCarId() names the
        // server cart checked below.
        AppStart.logIn(server, "13800000040");
        Intent intent = new Intent().putExtra("IK_TITLE", "美妆热卖").putExtra("IK_TOP_TYPE", "2");
        final ProductRankingListActivity ranking = Robolectric.buildActivity(ProductRankingListActivity.class, intent).setup().get();
        assertTrue(AppStart.runUntil(() -> AppStart.texts(ranking.getWindow().getDecorView()).contains("花月玻尿酸面膜"), 20000));
        assertEquals("花月玻尿酸面膜", ((android.widget.TextView) ranking.findViewById(R.id.product_name)).getText().toString());
        ranking.findViewById(R.id.iv_cart).performClick();
        // Passes once the first line in that cart holds goods 20001.
        assertTrue(AppStart.runUntil(() -> "20001".equals(cartGoods(ranking.getCarId())), 20000));
    }

    /**
     * Reads under the shop's lock so the read does not race the server's own updates. Returns null
     * when the cart is missing or empty; otherwise returns the first line's goodsID, or an empty
     * string if that line has none.
     */
    private String cartGoods(String cartId) {
        synchronized (server.shop) {
            java.util.List<org.json.JSONObject> lines = server.shop.carts.get(cartId);
            return lines == null || lines.isEmpty() ? null : lines.get(0).optString("goodsID");
        }
    }

    /**
     * Depth-first search for a ViewPager: the loop stops descending once v is one, and the last
     * line returns v itself or null.
     */
    private static ViewPager pager(android.view.View v) {
        for (int i = 0; !(v instanceof ViewPager) && v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            ViewPager found = pager(((android.view.ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return v instanceof ViewPager ? (ViewPager) v : null;
    }

    @Test
    public void newPicksRankingAndDiscountBrandsListTheirGoods() throws Exception {
        // Checks three screens in turn; DiscountBuyActivity3 needs an IK_COMMON extra, while the
        // other two start with an empty intent.
        assertTrue(shows(DiscountBuyActivity3.class, new Intent().putExtra("IK_COMMON", "020001"), "朱唇气垫粉饼", "洁家剃须刀"));
        assertTrue(shows(DiscountBuyActivity4.class, new Intent(), "花月玻尿酸面膜", "棉云纸尿裤M"));
        assertTrue(shows(DiscountBuyActivity2.class, new Intent(), "森之乳", "洁家", "花月玻尿酸面膜"));
    }

    @Test
    public void aFailedRankingLoadIsNotSentAgainByItself() throws Exception {
        final AtomicInteger asked = new AtomicInteger();
        // Every call to the ranking route is counted and answered with a server failure.
        server.on(ApiConstants.METHOD_GOODS_RANK_LIST, r -> {
            asked.incrementAndGet();
            throw new ShopServer.Fail("E99999", "系统繁忙");
        });
        // Only the load made while the screen is set up may reach the server: once
        // AppStart.answered() returns, the count must still be 1, so the failure must not lead to
        // a resend.
        Robolectric.buildActivity(DiscountBuyActivity4.class).setup();
        assertTrue(AppStart.answered());
        assertEquals(1, asked.get());
    }
}

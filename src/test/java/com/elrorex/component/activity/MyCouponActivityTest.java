/*
 * Robolectric tests of the coupon screen against the in-process shop server that ShopServerCase
 * provides. setUp logs an account in, gives it one unused coupon, one used coupon and one expired
 * coupon, builds MyCouponActivity and waits until the unused tab shows "新人券". The tests then
 * switch tabs through the ViewPager or type a code and click exchange. They check both the shown
 * text and the server's coupon list for the account. shows() is the shared check, and it accepts
 * fragments whose view does not exist yet.
 */
package com.elrorex.component.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.elrorex.component.home.CouponFragment;
import com.elrorex.kpm.AppStart;
import com.elrorex.kpm.R;
import com.elrorex.kpm.ShopServerCase;
import com.elrorex.server.Shop;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyCouponActivityTest extends ShopServerCase {
    private JSONObject user;
    private MyCouponActivity screen;

    @Before
    public void setUp() throws Exception {
        AppStart.logIn(server, "13800000014");
        user = server.shop.account("13800000014");
        List<JSONObject> lots = Shop.list(server.shop.data.getJSONArray("coupons"));
        server.shop.giveCoupon(user, lots.get(0));
        // This is a second coupon from the first lot, marked used by order "O1", so it belongs on
        // the used tab only.
        server.shop.giveCoupon(user, lots.get(0)).put("used", "O1");
        // "until" is set one second in the past, so this coupon counts as expired.
        server.shop.giveCoupon(user, lots.get(2)).put("until", System.currentTimeMillis() - 1000);
        screen = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        // Every test starts from an unused tab that has finished loading.
        assertTrue(AppStart.runUntil(() -> shows(screen.unusedCouponFragment, "新人券"), 20000));
    }

    @Test
    public void eachTabListsTheAccountsCouponsInThatState() throws Exception {
        assertTrue(AppStart.texts(screen.unusedCouponFragment.getView()).contains("满199元可用"));
        // The pager has no resource id: it is looked up by MyCouponActivity.class.hashCode(), so
        // the activity must give its pager that id.
        ViewPager pager = (ViewPager) screen.findViewById(MyCouponActivity.class.hashCode());
        // Index 1 is the used tab; false switches without a smooth scroll.
        pager.setCurrentItem(1, false);
        assertTrue(AppStart.runUntil(() -> shows(screen.usedCouponFragment, "新人券"), 20000));
        // The expired coupon's title must not appear among used coupons.
        assertTrue(!shows(screen.usedCouponFragment, "无门槛券"));
        pager.setCurrentItem(2, false);
        assertTrue(AppStart.runUntil(() -> shows(screen.expiredCouponFragment, "无门槛券"), 20000));
    }

    @Test
    public void aRedeemedCodeAddsAnUnusedCoupon() throws Exception {
        ((EditText) screen.unusedCouponFragment.getView().findViewById(R.id.et_coupon)).setText("beauty30");
        screen.unusedCouponFragment.getView().findViewById(R.id.tv_exchange).performClick();
        assertTrue(AppStart.runUntil(() -> shows(screen.unusedCouponFragment, "美妆券"), 20000));
        // The three coupons from setUp plus the redeemed one make 4.
        assertEquals(4, server.shop.couponsOf(user).size());
        assertEquals("兑换优惠券成功", AppStart.toast());
    }

    @Test
    public void anUnknownOrRedeemedCodeGivesTheServersMessage() throws Exception {
        ((EditText) screen.unusedCouponFragment.getView().findViewById(R.id.et_coupon)).setText("NOPE");
        screen.unusedCouponFragment.getView().findViewById(R.id.tv_exchange).performClick();
        // The toast text comes from the server's refusal for an unknown code.
        assertTrue(AppStart.runUntil(() -> "兑换码不存在".equals(AppStart.toast()), 20000));
        ((EditText) screen.unusedCouponFragment.getView().findViewById(R.id.et_coupon)).setText("FREE5");
        screen.unusedCouponFragment.getView().findViewById(R.id.tv_exchange).performClick();
        assertTrue(AppStart.runUntil(() -> "该兑换码已兑换过".equals(AppStart.toast()), 20000));
        // Neither refused code adds a coupon, so the count stays at the three from setUp.
        assertEquals(3, server.shop.couponsOf(user).size());
    }

    private static boolean shows(CouponFragment page, String text) {
        // getView() is null until the fragment has built its view, as with a tab not yet shown.
        return page.getView() != null && AppStart.texts(page.getView()).contains(text);
    }
}

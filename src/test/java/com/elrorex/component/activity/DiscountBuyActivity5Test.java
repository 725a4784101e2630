/*
 * Exercises the coupon centre screen against the in-process shop server. Each test logs a fixed
 * phone in, opens DiscountBuyActivity5 and waits for contentLayout6 to hold four rows before
 * acting. Assertions then read the server's stored coupons for that phone through lotsKept, so
 * each test checks what the server kept and not only what the screen shows.
 */
package com.elrorex.component.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.elrorex.kpm.AppStart;
import com.elrorex.kpm.R;
import com.elrorex.kpm.ShopServerCase;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DiscountBuyActivity5Test extends ShopServerCase {
    private static final String PHONE = "13800000020";
    private DiscountBuyActivity5 centre;

    @Before
    public void setUp() throws Exception {
        AppStart.logIn(server, PHONE);
        centre = Robolectric.buildActivity(DiscountBuyActivity5.class).setup().get();
        // Waiting for four children keeps the tests from touching rows that the asynchronous load
        // has not added yet, and getChildAt(2) below relies on that count.
        assertTrue(AppStart.runUntil(() -> centre.contentLayout6.getChildCount() == 4, 20000));
    }

    private List<String> lotsKept() {
        List<String> lots = new ArrayList<String>();
        // Locking on server.shop keeps this read from overlapping code that locks the same object,
        // and getOrDefault gives an empty list for a phone that holds no coupons.
        synchronized (server.shop) {
            for (JSONObject c : server.shop.coupons.getOrDefault(PHONE, new ArrayList<JSONObject>())) {
                lots.add(c.optString("lot"));
            }
        }
        return lots;
    }

    @Test
    public void claimingACouponKeepsItAndHidesItsButton() throws Exception {
        assertTrue(AppStart.texts(centre.contentLayout6.getChildAt(2)).contains("满299减30"));
        centre.contentLayout6.getChildAt(2).findViewById(R.id.btn_new_address).performClick();
        assertTrue(AppStart.runUntil(() -> "领取优惠券成功".equals(AppStart.toast()), 20000));
        // The list must be exactly "[2]", so clicking the third row's button stored one coupon and
        // no more.
        assertEquals("[2]", lotsKept().toString());
        assertTrue(AppStart.runUntil(() -> centre.contentLayout6.getChildCount() == 4
                && centre.contentLayout6.getChildAt(2).findViewById(R.id.btn_new_address).getVisibility() != View.VISIBLE, 20000));
    }

    @Test
    public void aCodeIsRedeemedOnceAndAnUnknownOneGetsTheServersMessage() throws Exception {
        redeem("NOPE");
        assertTrue(AppStart.runUntil(() -> "兑换码不存在".equals(AppStart.toast()), 20000));
        redeem("FREE5");
        // The first accepted code is checked through the stored lot rather than through a toast.
        assertTrue(AppStart.runUntil(() -> lotsKept().contains("3"), 20000));
        redeem("FREE5");
        assertTrue(AppStart.runUntil(() -> "该兑换码已兑换过".equals(AppStart.toast()), 20000));
        // After the repeated code the list still reads "[3]", so the second redemption added no
        // duplicate.
        assertEquals("[3]", lotsKept().toString());
    }

    private void redeem(String code) {
        centre.couponEdit.setText(code);
        centre.findViewById(R.id.tv_exchange).performClick();
    }
}

/*
 * Drives the account tab of the home screen under Robolectric against the shop server, with one
 * logged-in user, six seeded orders and a fresh HomeActivity opened on tab index 4. The tests
 * check the user header and the per-status order badges. They also check that each shortcut starts
 * its screen, or LoginActivity once the saved login prefs are cleared. The customer-service call
 * path and the settings screen reached from the tab are covered too. Each started activity is read
 * from its shadow's queue of started intents, which hands out each intent only once.
 */
package com.elrorex.component.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrorex.component.activity.AddressListActivity;
import com.elrorex.component.activity.FavoriteActivity2;
import com.elrorex.component.activity.HomeActivity;
import com.elrorex.component.activity.LoginActivity;
import com.elrorex.component.activity.MyCouponActivity;
import com.elrorex.component.activity.MyOrderActivity;
import com.elrorex.component.activity.MySettingActivity;
import com.elrorex.component.activity.MyShareOrderActivity;
import com.elrorex.component.activity.ShareAppActivity;
import com.elrorex.constant.OrderFilter;
import com.elrorex.kpm.AppStart;
import com.elrorex.kpm.R;
import com.elrorex.kpm.ShopServerCase;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PersonCenterFragmentTest extends ShopServerCase {
    private static final String PHONE = "13800000015";
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        AppStart.logIn(server, PHONE);
        // One status per order: two 0s, then 2, 4, 5 and 1. The badge test expects paying 2,
        // unsent 1, uncommented 1 and returning 1, an empty unreceived badge, and status 1 counted
        // in no badge.
        int[] states = {0, 0, 2, 4, 5, 1};
        for (int i = 0; i < states.length; i++) {
            server.shop.orders.add(new JSONObject().put("orderID", "O" + i).put("userName", PHONE).put("status", states[i]));
        }
        home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("CURRENT_INDEX", 4)).setup().get();
    }

    private HomeActivity loggedOut() {
        // Clearing SPFN_GLOBLE removes the access token and profile that logIn wrote there, so the
        // activity built next has no user.
        RuntimeEnvironment.getApplication().getSharedPreferences("SPFN_GLOBLE", 0).edit().clear().commit();
        return Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("CURRENT_INDEX", 4)).setup().get();
    }

    @Test
    public void showsTheUserAndTheOrderCountsPerState() throws Exception {
        View decor = home.getWindow().getDecorView();
        // The name and counts arrive by request, so the looper runs for up to 20 s until the
        // paying badge exists; nothing is read before that.
        assertTrue(AppStart.runUntil(() -> decor.findViewById(R.id.badge_paying) != null, 20000));
        assertTrue(AppStart.texts(decor).contains(PHONE));
        assertEquals(View.VISIBLE, decor.findViewById(R.id.personcenter_image_head).getVisibility());
        assertEquals(View.GONE, decor.findViewById(R.id.btn_login).getVisibility());
        assertEquals("2", badge(R.id.badge_paying));
        assertEquals("1", badge(R.id.badge_unsent));
        // No seeded order falls in this state, so the badge is expected hidden, which badge
        // reports as an empty string rather than "0".
        assertEquals("", badge(R.id.badge_unreceived));
        assertEquals("1", badge(R.id.badge_uncomment));
        assertEquals("1", badge(R.id.badge_return));
        // Child 4 of the bottom bar is the tab at the index passed in CURRENT_INDEX; its label is
        // expected in the btn_bye colour.
        TextView meTab = (TextView) ((ViewGroup) home.findViewById(R.id.home_buttom_bar)).getChildAt(4).findViewById(R.id.tv);
        assertEquals(home.getResources().getColor(R.color.btn_bye), meTab.getCurrentTextColor());
    }

    @Test
    public void loggedOutItOffersLoginForEachShortcut() throws Exception {
        HomeActivity guest = loggedOut();
        assertEquals(View.VISIBLE, guest.findViewById(R.id.btn_login).getVisibility());
        assertEquals(View.GONE, guest.findViewById(R.id.tv_username).getVisibility());
        // getNextStartedActivity removes the intent it returns, so each pass checks the intent
        // from its own click.
        for (int id : new int[] {R.id.ll_paying, R.id.ll_youhui, R.id.ll_addressmanager, R.id.ll_my_favorite, R.id.rl_setting}) {
            guest.findViewById(id).performClick();
            assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void eachShortcutOpensItsScreen() throws Exception {
        // ids and screens are parallel arrays: the click on ids[i] must start screens[i].
        int[] ids = {R.id.rl_myorder, R.id.ll_paying, R.id.ll_sending, R.id.ll_confirming, R.id.ll_communing, R.id.ll_returning,
                R.id.ll_youhui, R.id.ll_addressmanager, R.id.ll_my_favorite, R.id.ll_share_order, R.id.rl_setting};
        Class<?>[] screens = {MyOrderActivity.class, MyOrderActivity.class, MyOrderActivity.class, MyOrderActivity.class,
                MyOrderActivity.class, MyOrderActivity.class, MyCouponActivity.class, AddressListActivity.class,
                FavoriteActivity2.class, MyShareOrderActivity.class, MySettingActivity.class};
        for (int i = 0; i < ids.length; i++) {
            home.findViewById(ids[i]).performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // The first six ids are the order shortcuts. OrderFilter.values()[i].ordinal() is
            // simply i, so these ids must stay in the order of OrderFilter's constants, and each
            // one passes its index as ORDER_STATUS.
            if (i < 6) {
                assertEquals(OrderFilter.values()[i].ordinal(), next.getIntExtra("ORDER_STATUS", -1));
            }
        }
    }

    @Test
    public void customerServiceCallsAfterThePermissionIsGranted() throws Exception {
        home.findViewById(R.id.rl_customer_service).performClick();
        // This shortcut opens a popup, not an activity, so its content view is taken from the
        // latest popup the application shadow recorded.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pop.findViewById(R.id.iv_pengyouquan).performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric records the permission request but never answers it, so the grant is
        // delivered to the activity by hand, and only then is the call started.
        home.onRequestPermissionsResult(105, new String[] {Manifest.permission.CALL_PHONE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }

    @Test
    public void settingsShowTheAccountAndOpenHelpAndAbout() throws Exception {
        home.findViewById(R.id.rl_setting).performClick();
        // follow waits for the intent the settings click started and builds that activity from it.
        Activity settings = AppStart.follow(home);
        assertEquals(PHONE, ((TextView) settings.findViewById(R.id.tv_phone)).getText().toString());
        settings.findViewById(R.id.rl_help).performClick();
        Intent help = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertEquals("http://m.shop.example/userAgreements.html", help.getDataString());
        settings.findViewById(R.id.rl_about).performClick();
        assertEquals(ShareAppActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    private String badge(int id) {
        View badge = home.getWindow().getDecorView().findViewById(id);
        // A hidden badge reads as an empty string, so a zero count and a missing badge compare
        // alike.
        return badge.getVisibility() == View.VISIBLE ? ((TextView) badge).getText().toString() : "";
    }
}

/*
 * Covers the splash screen's start-up decisions: a first launch leads to the guide pager, a later
 * launch goes home, a newer server version opens an update dialog, a version below the minimum
 * blocks moving on, and an unreachable server offers a retry. Each test sets server data or
 * preferences before building LoadingADActivity. It then either waits for a dialog through
 * awaitDialog or follows the next started activity.
 */
package com.elrorex.component.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.TextView;

import com.elrorex.config.AppConfig;
import com.elrorex.kpm.AppStart;
import com.elrorex.kpm.R;
import com.elrorex.kpm.ShopServerCase;
import com.elrorex.server.ShopServer;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LoadingADActivityTest extends ShopServerCase {
    @Test
    public void firstLaunchSavesCategoriesThenGuideLeadsHome() throws Exception {
        LoadingADActivity splash = Robolectric.buildActivity(LoadingADActivity.class).setup().get();
        Activity guide = AppStart.follow(splash);
        // getCategory returns the saved categories as a JSON array string. The test expects five
        // entries, and the second must carry the name of server category "2".
        JSONArray saved = new JSONArray(splash.getCategory());
        assertEquals(5, saved.length());
        assertEquals(server.shop.categories.get("2").getString("name"), saved.getJSONObject(1).getString("name"));
        assertTrue(guide instanceof LoadingPagerActivity);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // Jumping to the last of the three pages without animation, then sending a down and an up
        // at the same point, makes a single tap on the final page.
        pager.setCurrentItem(2, false);
        pager.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 50, 50, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 50, 50, 0));
        assertTrue(AppStart.follow(guide) instanceof HomeActivity);
        // Once the home start has been followed, no further start is queued, which shows that one
        // tap opens home only once.
        assertNull("one tap opens home once", shadowOf(guide).getNextStartedActivity());
    }

    @Test
    public void laterLaunchGoesHome() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("SPFN_UNCLEAR", Context.MODE_PRIVATE).edit()
                .putString("SPFK_ISFIRST", "LOADED").commit();
        Activity splash = Robolectric.buildActivity(LoadingADActivity.class).setup().get();
        assertTrue(AppStart.follow(splash) instanceof HomeActivity);
    }

    @Test
    public void newerVersionOffersUpdateThenGoesOn() throws Exception {
        server.shop.data.getJSONObject("version").put("latest", "1.2");
        Activity splash = Robolectric.buildActivity(LoadingADActivity.class).setup().get();
        AlertDialog dialog = awaitDialog();
        assertEquals("发现新版本1.2", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        // The negative button declines the update, and the splash then goes on to the guide
        // because the first-launch preference is still unset.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(AppStart.follow(splash) instanceof LoadingPagerActivity);
    }

    @Test
    public void versionBelowMinimumForcesUpdate() throws Exception {
        server.shop.data.getJSONObject("version").put("latest", "1.2").put("minimum", "1.1");
        Activity splash = Robolectric.buildActivity(LoadingADActivity.class).setup().get();
        AlertDialog dialog = awaitDialog();
        assertEquals("新增分享星\n修复购物车数量显示", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        // The condition is never true, so this call only lets pending work run before the check
        // that no activity was started.
        AppStart.runUntil(() -> false, 3000);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void unreachableServerOffersRetry() throws Exception {
        // The new ShopServer is not started yet, so the splash screen's first request goes to the
        // stopped address and fails.
        server.stop(); // its address now refuses connections
        server = new ShopServer();
        Activity splash = Robolectric.buildActivity(LoadingADActivity.class).setup().get();
        AlertDialog dialog = awaitDialog();
        assertEquals(splash.getString(R.string.messge_connect_refused), shadowOf(dialog).getMessage().toString());
        assertEquals(splash.getString(R.string.request_retry), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // Pointing AppConfig.SERVER_PROPERTY at the address returned by start before clicking
        // retry lets the second attempt reach a live server.
        System.setProperty(AppConfig.SERVER_PROPERTY, server.start());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppStart.follow(splash) instanceof LoadingPagerActivity);
    }

    /**
     * Fails with "a dialog shows" unless the latest AlertDialog both exists and is showing within
     * the 15000 given to runUntil.
     */
    private static AlertDialog awaitDialog() throws InterruptedException {
        assertTrue("a dialog shows", AppStart.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 15000));
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}

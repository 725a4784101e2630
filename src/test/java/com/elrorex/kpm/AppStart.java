package com.elrorex.kpm;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.elrorex.base.ActivityStack;
import com.elrorex.common.request.RequestTask;
import com.elrorex.component.activity.HomeActivity;
import com.elrorex.component.activity.LoadingADActivity;
import com.elrorex.component.activity.LoadingPagerActivity;
import com.elrorex.component.customview.RushBuyCountDownTimerView;
import com.elrorex.config.AppConfig;
import com.elrorex.server.ShopServer;
import com.elrorex.utils.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/**
 * The start: runs the app from its launcher screen against the shop server stand-in until the home
 * screen shows its first tab, prints the texts it shows and saves it as target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // The server must be up, and its property set, before the first activity sends a request.
        ShopServer server = startServer();
        try {
            System.out.println("shop server stand-in at " + System.getProperty(AppConfig.SERVER_PROPERTY));
            System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
            // setup() runs create, start and resume; follow then waits for the screen the launcher
            // opens next.
            Activity screen = follow(Robolectric.buildActivity(LoadingADActivity.class).setup().get());
            // The guide shows only on first launch, so either it or the home screen may follow the
            // launcher.
            if (screen instanceof LoadingPagerActivity) {
                System.out.println("first launch: the guide shows; touching its last page");
                ViewPager pager = (ViewPager) screen.findViewById(R.id.viewpager);
                // Jumps to the last page without a smooth scroll; a tap on that page is what
                // leaves the guide.
                pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
                // A down and an up at the same point, 100,100, make a tap rather than a drag.
                pager.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 100, 100, 0));
                pager.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 100, 100, 0));
                screen = follow(screen);
            }
            assertTrue("home screen opened", screen instanceof HomeActivity);
            final GridView goods = (GridView) screen.findViewById(R.id.gv_list);
            // Waits up to 30 s for the goods list to arrive from the server.
            assertTrue("home goods shown", runUntil(() -> goods.getAdapter() != null && goods.getAdapter().getCount() > 0, 30000));
            // The condition never holds, so this only runs the looper for 2 s.
            runUntil(() -> false, 2000); // lets the pictures arrive
            View decor = screen.getWindow().getDecorView();
            System.out.println("the home screen shows:");
            for (String text : texts(decor)) {
                System.out.println("  " + text);
            }
            // The decor view must already be laid out, as createBitmap throws on a zero width or
            // height.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/home.png")) {
                assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
            }
            System.out.println("saved target/home.png (" + decor.getWidth() + "x" + decor.getHeight() + ")");
        } finally {
            // Runs even when an assertion fails, so the next test does not inherit the server or
            // the activities.
            stopServer(server);
        }
    }

    /** Starts the server stand-in, points AppConfig at it and clears the app's activity stack. */
    public static ShopServer startServer() throws Exception {
        ShopServer server = new ShopServer();
        // start() gives the address that AppConfig reads from this property.
        System.setProperty(AppConfig.SERVER_PROPERTY, server.start());
        // Activities an earlier test left on the shared stack are finished first.
        ActivityStack.getInstance().finishAllExceptClass(null);
        return server;
    }

    /**
     * Lets the requests and pictures in flight arrive while the app still stands, then stops the server,
     * finishes the activities left on the app's stack and forgets the toasts ToastUtils has shown.
     */
    public static void stopServer(ShopServer server) {
        try {
            // Settling comes first, so replies in flight are handled while the server still
            // answers.
            settle(true);
            server.stop();
            // activities is a static field, hence get(null).
            Field stack = ActivityStack.class.getDeclaredField("activities");
            stack.setAccessible(true);
            for (Object activity : (List<?>) stack.get(null)) {
                // Timers are stopped while their activities are still on the stack and so still
                // reachable.
                stopCountDowns(((Activity) activity).getWindow().getDecorView());
            }
            ActivityStack.getInstance().finishAllExceptClass(null);
            // Runs the callbacks that finishing the activities posted to the main looper.
            shadowOf(Looper.getMainLooper()).idle();
            // ToastUtils keeps its instance in inst; clearing its shownMessages keeps this test's
            // toasts from carrying into the next.
            Field utils = ToastUtils.class.getDeclaredField("inst");
            utils.setAccessible(true);
            Field shown = ToastUtils.class.getDeclaredField("shownMessages");
            shown.setAccessible(true);
            ((Set<?>) shown.get(utils.get(null))).clear();
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until no request is in flight and every reply has been handled; false after 20 s. */
    public static boolean answered() throws InterruptedException {
        try {
            // Only request threads are waited for; the picture loader keeps running.
            return settle(false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper until no request thread is busy, nor, with pictures, a picture thread (the
     * picture loader is stopped first); false when that takes over 20 s.
     */
    private static boolean settle(boolean pictures) throws ReflectiveOperationException, InterruptedException {
        // A wall-clock deadline, since the worker threads run in real time, not looper time.
        long end = System.currentTimeMillis() + 20000;
        int quiet = 0;
        // Three quiet rounds in a row, 10 ms apart, are needed, so a reply posted just after one
        // idle check is still handled.
        for (; quiet < 3 && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = busy(RequestTask.class, "EXECUTOR", null);
            ImageLoader loader = ImageLoader.getInstance();
            if (pictures && loader.isInited()) {
                loader.stop();
                // engine is private in ImageLoader, so its three pools are read by reflection.
                Field engine = ImageLoader.class.getDeclaredField("engine");
                engine.setAccessible(true);
                Object e = engine.get(loader);
                for (String pool : new String[] {"taskDistributor", "taskExecutor", "taskExecutorForCachedImages"}) {
                    busy |= busy(e.getClass(), pool, e);
                }
            }
            // Any busy pool or pending main-looper message resets the count to zero.
            quiet = busy || !shadowOf(Looper.getMainLooper()).isIdle() ? 0 : quiet + 1;
        }
        // false means the 20 s ran out before three quiet rounds.
        return quiet == 3;
    }

    /** Stops the once-a-second timers of the count-downs under the view. */
    private static void stopCountDowns(View view) throws ReflectiveOperationException {
        if (view instanceof RushBuyCountDownTimerView) {
            // stop is looked up as declared and made accessible, so it need not be public.
            Method stop = RushBuyCountDownTimerView.class.getDeclaredMethod("stop");
            stop.setAccessible(true);
            stop.invoke(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                stopCountDowns(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static boolean busy(Class<?> type, String name, Object owner) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        ThreadPoolExecutor pool = (ThreadPoolExecutor) field.get(owner);
        // A pool counts as busy while a task runs or waits in its queue; a null owner reads a
        // static field.
        return pool.getActiveCount() > 0 || !pool.getQueue().isEmpty();
    }

    /**
     * Only used when the phone has no account yet; an existing account keeps its own password.
     */
    public static final String PASSWORD = "abc123";

    /**
     * Logs the phone's account in (opening it with PASSWORD if new) on the server and saves the prefs
     * LoginActivity saves; returns the accessToken.
     */
    public static String logIn(ShopServer server, String phone) throws Exception {
        JSONObject me;
        // Look-up, creation and login happen under one lock on shop, so they do not interleave
        // with other code that locks it.
        synchronized (server.shop) {
            JSONObject user = server.shop.account(phone) != null ? server.shop.account(phone) : server.shop.addUser(phone, PASSWORD);
            me = server.shop.profile(user, server.shop.login(user));
        }
        // File and key names must match those LoginActivity writes, since the app reads them
        // there; commit() writes before the next activity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("SPFN_GLOBLE", Context.MODE_PRIVATE).edit()
                .putString("SPFK_MOBILE", me.getString("userMobile")).putString("SPFK_EMAIL", me.getString("userEmail"))
                .putString("SPFK_NAME", me.getString("userPetName")).putString("SPFK_CARID", me.getString("cartID"))
                .putString("SPFK_ACCESSTOKEN", me.getString("accessToken")).putString("SPFK_PREIMAGE", "")
                .putString("MOBILEBINDING", me.getString("mobileBindingFlg")).putInt("LOGINTYPE", 0).commit();
        RuntimeEnvironment.getApplication().getSharedPreferences("SPFN_UNCLEAR", Context.MODE_PRIVATE).edit()
                .putString("SPFK_DEFAULT_PHONE", phone).commit();
        return me.getString("accessToken");
    }

    /** Runs the main looper (advancing its clock) until done holds; false after the time is up. */
    public static boolean runUntil(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean()) {
            // done is checked before the deadline, so a condition that already holds returns true
            // even for 0 ms.
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // Advances the looper clock 100 ms per round, so delayed posts fire far faster than
            // real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The short sleep gives worker threads time to post their replies between rounds.
            Thread.sleep(10);
        }
        return true;
    }

    /** Waits for the next activity the app starts from the given one and builds it from that intent. */
    public static Activity follow(Activity from) throws Exception {
        final Intent[] next = new Intent[1];
        // The Intent is kept in an array because the lambda cannot assign a local.
        runUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, 30000);
        assertNotNull("an activity was started", next[0]);
        // Robolectric only records the started intent, so the activity is built here from the
        // intent's class.
        Class<? extends Activity> type = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /** The message of the last toast (ToastUtils shows it in its own layout), or null. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Assumes the latest toast came from ToastUtils; its view must contain toast_message.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_message)).getText().toString();
    }

    /** The texts of the shown text views under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        // Hidden and empty text views are skipped, and each text is trimmed.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}

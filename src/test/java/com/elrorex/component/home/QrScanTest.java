/*
 * Runs the QR scanner end to end: a logged-in home screen reached from the launcher, a QR code
 * drawn into a camera preview frame, and the activity the app opens for the decoded text. scan
 * clicks the home tab's scan button and builds CaptureActivity from the intent started for a
 * result. It then feeds the scanner one frame, hands the scanner's result back to home and waits
 * for what home starts. setUp marks the first launch as done and grants the camera before any
 * scan.
 */
package com.elrorex.component.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.elrorex.component.activity.HomeActivity;
import com.elrorex.component.activity.LoadingADActivity;
import com.elrorex.component.activity.MyCouponActivity;
import com.elrorex.component.activity.ProductDetailActivity;
import com.elrorex.kpm.AppStart;
import com.elrorex.kpm.R;
import com.elrorex.kpm.ShopServerCase;
import com.elrorex.other.zxing.activity.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QrScanTest extends ShopServerCase {
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        AppStart.logIn(server, "13800000030");
        // With SPFK_ISFIRST set to LOADED the launcher skips the first-launch guide, so follow
        // lands on HomeActivity.
        RuntimeEnvironment.getApplication().getSharedPreferences("SPFN_UNCLEAR", Context.MODE_PRIVATE).edit()
                .putString("SPFK_ISFIRST", "LOADED").commit();
        home = (HomeActivity) AppStart.follow(Robolectric.buildActivity(LoadingADActivity.class).setup().get());
        shadowOf(home).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Opens the scanner from the home page, shows it a frame of the text as a QR code and returns what the app opens next. */
    private Intent scan(String text) throws Exception {
        // Only a HomeFragment that already has a view is searched, so fragments not yet shown are
        // skipped.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment && f.getView() != null) {
                clickable(f.getView(), R.id.topbar_button_left).performClick();
            }
        }
        // The intent started for a result is kept so the scanner's result can later be routed back
        // to home against it. The plain started-activity queue is checked for the same class.
        Intent request = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, request).setup().get();
        int size = 320;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        // The frame has the YUV preview layout: a 320 × 320 = 102400-byte luminance plane followed
        // by 51200 chroma bytes, 153600 bytes in all. Only luminance is written, with dark modules
        // as 0 and light modules as 255.
        byte[] frame = new byte[size * size * 3 / 2];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                frame[y * size + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        // The camera's preview size is set to the frame's 320 × 320 before the frame is handed
        // over together with this camera.
        Camera camera = Camera.open();
        Camera.Parameters preview = camera.getParameters();
        preview.setPreviewSize(size, size);
        camera.setParameters(preview);
        scanner.onPreviewFrame(frame, camera);
        // The result is not set by the time onPreviewFrame returns, so the looper runs for up to
        // 20 s until the scanner has one.
        assertTrue(AppStart.runUntil(() -> shadowOf(scanner).getResultIntent() != null, 20000));
        camera.release();
        shadowOf(home).receiveResult(request, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda carry the started intent out of runUntil.
        assertTrue(AppStart.runUntil(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null, 20000));
        return next[0];
    }

    /** The view with the id that has a click listener (the layout holds a bare one of the same id). */
    private static View clickable(View v, int id) {
        // Depth-first: the view itself matches if it has the id and a listener; otherwise the
        // first match among its children in order wins, and null means none qualifies.
        if (v.getId() == id && v.hasOnClickListeners()) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = clickable(((ViewGroup) v).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aGoodsCodeOpensItsDetailACouponCodeMyCouponsAndALinkTheWebPage() throws Exception {
        // Each scan opens a fresh scanner from home, so one test runs three codes in turn. The
        // goods id expected is the digits before .htm in the scanned path, here 20003.
        Intent goods = scan("https://www.kpm.example/productGoods/productGoodsInit_20003.htm");
        assertEquals(ProductDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("20003", goods.getStringExtra("IK_GOODS_ID"));

        assertEquals(MyCouponActivity.class.getName(), scan("https://www.kpm.example/coupon/WELCOME20").getComponent().getClassName());

        Intent web = scan("https://www.kpm.example/topic/sakura");
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://www.kpm.example/topic/sakura", web.getDataString());
    }
}

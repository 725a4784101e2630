/*
 * Drives the review flow from a received order. setUp places a status-4 order for goods 40001,
 * opens its detail, presses the share button and builds ShareOrderActivity from the intent the
 * detail started. One test picks a photo through PhotoWallActivity, which reads device pictures
 * from the Photos provider, then sends text with it and checks the server's picture and review
 * lists, the order's reviewed flag and the my-reviews screen. The other sends nothing and checks
 * that no review is stored.
 */
package com.elrorex.component.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;

import com.elrorex.kpm.AppStart;
import com.elrorex.kpm.R;
import com.elrorex.kpm.ReadOnlyProvider;
import com.elrorex.other.apppickimagev3.ui.PhotoWallActivity;
import com.elrorex.kpm.ShopServerCase;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ShareOrderTest extends ShopServerCase {
    /**
     * Static because Robolectric, not the test, creates the Photos provider, which reads the path
     * from here; the test sets it before registering the provider.
     */
    private static File photo;
    private JSONObject order;
    private ActivityController<ShareOrderActivity> controller;
    private ShareOrderActivity share;

    @Before
    public void setUp() throws Exception {
        // Status 4 is the state in which the detail must show tv_share_order.
        order = MyOrderTest.order(server, AppStart.logIn(server, "13800000035"), "40001", 4);
        OrderDetailsActivity detail = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("ORDER_ID", order.getString("orderID")))
                .setup().get();
        // The detail loads the order from the server, so the share button is polled for before it
        // is pressed.
        assertTrue(AppStart.runUntil(() -> detail.findViewById(R.id.tv_share_order).isShown(), 20000));
        detail.findViewById(R.id.tv_share_order).performClick();
        controller = Robolectric.buildActivity(ShareOrderActivity.class, shadowOf(detail).getNextStartedActivity()).setup();
        share = controller.get();
    }

    @Test
    public void aReviewWithAPickedPhotoIsStoredAndListedAsMine() throws Exception {
        photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "IMG_0001.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registers Photos under the media authority so the picker's MediaStore queries reach it.
        Robolectric.setupContentProvider(Photos.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        GridView photos = (GridView) share.findViewById(R.id.main_gridView);
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.main_gridView_item_photo).performClick();
        ActivityController<PhotoWallActivity> wall = Robolectric.buildActivity(PhotoWallActivity.class, shadowOf(share).getNextStartedActivity()).setup();
        GridView latest = (GridView) wall.get().findViewById(R.id.photo_wall_grid);
        ((CheckBox) latest.getAdapter().getView(1, null, latest).findViewById(R.id.photo_wall_item_cb)).setChecked(true);
        wall.pause().resume(); // the screen went off and on: the chosen photo stays chosen
        wall.get().findViewById(R.id.topbar_right_btn).performClick();
        controller.pause().resume();
        // Back on the review screen the grid grows to 2 items and the server already holds 1
        // picture, so the photo is uploaded when picked, before the review is sent.
        assertTrue(AppStart.runUntil(() -> photos.getAdapter().getCount() == 2, 20000));
        assertEquals(1, server.shop.pictures.size());

        ((EditText) share.findViewById(R.id.et_comment)).setText("饼干很酥，黄油味浓。");
        share.findViewById(R.id.btn_fb).performClick();
        assertTrue(AppStart.runUntil(() -> share.getString(R.string.message_share_order_success).equals(AppStart.toast()), 20000));
        JSONObject review = server.shop.reviews.get(server.shop.reviews.size() - 1);
        assertEquals("40001", review.getString("goods"));
        // The review keeps the URL the server gave the upload, and the order is marked reviewed.
        assertTrue(review.getJSONArray("images").getString(0).startsWith(server.shop.address + "/img/review-"));
        assertTrue(order.getBoolean("reviewed"));

        Activity mine = Robolectric.buildActivity(MyShareOrderActivity.class).setup().get();
        assertTrue(AppStart.runUntil(() -> AppStart.texts(mine.getWindow().getDecorView()).contains("饼干很酥，黄油味浓。"), 20000));
    }

    @Test
    public void anEmptyReviewIsNotSent() throws Exception {
        int before = server.shop.reviews.size();
        share.findViewById(R.id.btn_fb).performClick();
        // Empty text is refused with a toast on the screen, so the review count stays as it was.
        assertEquals(share.getString(R.string.message_shaidan_empty), AppStart.toast());
        AppStart.answered();
        assertEquals(before, server.shop.reviews.size());
    }

    /** The device's pictures (MediaStore), holding the one photo. */
    public static class Photos extends ReadOnlyProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Each query returns one row with just the DATA column holding the test photo's path,
            // whatever the URI, projection or selection.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[] {photo.getAbsolutePath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is reported as PNG.
            return "image/png";
        }
    }
}

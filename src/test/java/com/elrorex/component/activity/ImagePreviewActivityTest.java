/*
 * Checks that the image preview screen loads the picture named in IK_COMMON from the shop server
 * and closes when tapped. A product detail for goods 20001 is built first. The test then waits for
 * a 300-pixel-wide bitmap in iv_main and expects the activity to be finishing after the click.
 */
package com.elrorex.component.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.elrorex.kpm.AppStart;
import com.elrorex.kpm.R;
import com.elrorex.kpm.ShopServerCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImagePreviewActivityTest extends ShopServerCase {
    @Test
    public void showsTheServersPictureAndATapGoesBack() throws Exception {
        Robolectric.buildActivity(ProductDetailActivity.class, new Intent().putExtra("IK_GOODS_ID", "20001")).setup();
        Intent intent = new Intent().putExtra("IK_COMMON", server.shop.img("review-1a.jpg"));
        final ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
        final ImageView image = (ImageView) preview.findViewById(R.id.iv_main);
        assertTrue(AppStart.runUntil(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 300, 20000));
        image.performClick();
        assertTrue(preview.isFinishing());
    }
}

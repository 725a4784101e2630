/*
 * Builds a greyscale frame holding a QR code, feeds it to CaptureActivity.decodeFrame and checks
 * that the activity's result is RESULT_OK with the encoded text in the "result" extra.
 */
package com.elrorex.other.zxing.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    @Test
    public void aFrameShowingAQrCodeReturnsItsText() throws Exception {
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        int size = 320;
        // The writer returns a 320x320 matrix in which true marks a dark pixel.
        BitMatrix code = new QRCodeWriter().encode("http://shop.local/qr?goodID=1001", BarcodeFormat.QR_CODE, size, size);
        // An NV21 frame: the luminance plane, then the chroma, which decoding ignores.
        byte[] frame = new byte[size * size * 3 / 2];
        // Dark pixels become luminance 0 and light ones 255 (stored as byte -1). The loop fills
        // only the first 320*320 = 102400 of the 153600 bytes, so the chroma stays zero.
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                frame[y * size + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        activity.decodeFrame(frame, size, size);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("http://shop.local/qr?goodID=1001", shadowOf(activity).getResultIntent().getStringExtra("result"));
    }
}

/*
 * Runs a scan loop that keeps one preview frame in flight at a time. initCamera asks for a frame,
 * and onPreviewFrame hands it to the decode thread. decodeFrame then goes back to the UI thread,
 * where it either returns the text or asks for the next frame. The camera opens only once the
 * activity is resumed and its surface exists, whichever happens last. onPause stops the preview,
 * releases the camera and quits the decode thread.
 */
package com.elrorex.other.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.elrorex.other.zxing.camera.CameraManager;
import com.elrorex.other.zxing.view.ResultPointListener;
import com.elrorex.other.zxing.view.ViewfinderView;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Scans a QR code with the camera: preview frames are decoded one at a time on a background
 * thread until one holds a code, whose text goes back to the caller as the extra "result".
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

	private ViewfinderView viewfinderView;
	private SurfaceView surfaceView;
	/**
	 * Set when the surface is created and cleared when it is destroyed; onResume and
	 * surfaceCreated use it so initCamera runs only with a surface to draw on.
	 */
	private boolean hasSurface;
	/**
	 * A new thread is made on every onResume and quit in onPause; decodeHandler posts decode work
	 * onto its looper so frames are never decoded on the UI thread.
	 */
	private HandlerThread decodeThread;
	private Handler decodeHandler;
	private final QRCodeReader reader = new QRCodeReader();
	private final Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CameraManager.init(getApplication());
		FrameLayout layout = new FrameLayout(this);
		surfaceView = new SurfaceView(this);
		viewfinderView = new ViewfinderView(this, null);
		layout.addView(surfaceView);
		layout.addView(viewfinderView);
		setContentView(layout);
		// Limits decoding to QR codes and has the reader report candidate points to the viewfinder
		// while it searches.
		hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
		hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ResultPointListener(viewfinderView));
	}

	@Override
	protected void onResume() {
		super.onResume();
		decodeThread = new HandlerThread("decode");
		decodeThread.start();
		decodeHandler = new Handler(decodeThread.getLooper());
		if (hasSurface) {
			initCamera(surfaceView.getHolder());
		} else {
			// With no surface yet, the camera waits until surfaceCreated calls initCamera.
			surfaceView.getHolder().addCallback(this);
		}
	}

	@Override
	protected void onPause() {
		// Preview stops and the camera is released before the decode thread quits; stopPreview
		// also clears the one-shot callback so no further frame arrives.
		CameraManager.get().stopPreview();
		CameraManager.get().closeDriver();
		decodeThread.quit();
		// While a surface exists the callback stays registered, so surfaceDestroyed can still
		// clear hasSurface.
		if (!hasSurface) {
			surfaceView.getHolder().removeCallback(this);
		}
		super.onPause();
	}

	private void initCamera(SurfaceHolder holder) {
		try {
			CameraManager.get().openDriver(holder);
		} catch (Exception e) {
			// No camera, or it is in use: nothing can be scanned.
			e.printStackTrace();
			finish();
			return;
		}
		CameraManager.get().startPreview();
		// Starts the loop: this one-shot request delivers a single frame to onPreviewFrame.
		CameraManager.get().requestPreviewFrame(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	@Override
	public void onPreviewFrame(final byte[] data, Camera camera) {
		// The size is read here and captured in the runnable, so the decode thread never touches
		// the camera.
		final Camera.Size size = camera.getParameters().getPreviewSize();
		decodeHandler.post(new Runnable() {
			@Override
			public void run() {
				decodeFrame(data, size.width, size.height);
			}
		});
	}

	/**
	 * Decodes one frame (its luminance plane comes first, as in NV21); a code found ends the scan,
	 * otherwise the next frame is asked for.
	 */
	void decodeFrame(byte[] data, int width, int height) {
		String text = null;
		// The luminance source covers the whole preview frame, uncropped and unmirrored, rather
		// than only the framing rectangle.
		BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
				new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false)));
		try {
			text = reader.decode(bitmap, hints).getText();
		} catch (ReaderException e) {
			// no code in this frame
		} finally {
			// Runs after success and failure alike, so the reader starts the next frame from a
			// reset state.
			reader.reset();
		}
		final String result = text;
		// Both outcomes go back to the UI thread, where finishing and re-arming the camera happen.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (result != null) {
					setResult(RESULT_OK, new Intent().putExtra("result", result));
					finish();
				} else {
					// No code was found; nothing else re-arms the one-shot callback, so this
					// request is what keeps scanning going.
					CameraManager.get().requestPreviewFrame(CaptureActivity.this);
				}
			}
		});
	}
}

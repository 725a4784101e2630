/*
 * Draws a circular loading indicator for Universal Image Loader progress callbacks into a square
 * bitmap that one ImageView shows. The constructor sets up the bitmap, canvas and paints, puts the
 * bitmap on the view and draws "0%". Each onProgressUpdate then erases the canvas, redraws the arc
 * and the percentage, and invalidates the view. An exception in either constructor or in an update
 * is caught and ignored.
 */
package com.elrorex.common.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.elrorex.base.KPMApplication;

public class ImageLoadingProgress implements ImageLoadingProgressListener {

	private Paint strokePaint = new Paint();
	private Paint textPaint = new Paint();
	private int width;
	private RectF oval1; // 用于定义的圆弧的形状和大小的界限
	private Bitmap bitmap;// 拿来作画的bitmap
	private Canvas canvas;// 拿来作画的Canvas
	private ImageView iv;
	private int backColor = Color.BLACK;

	/**
	 * 构造方法
	 * 
	 * @param iv
	 */
	public ImageLoadingProgress(ImageView iv) {
		try {
			this.iv = iv;
			this.width = KPMApplication.screenWidth;
			// The bitmap is screenWidth on both sides and is set on the ImageView before anything
			// is drawn, so later canvas draws show after invalidate.
			bitmap = Bitmap.createBitmap(KPMApplication.screenWidth,
					KPMApplication.screenWidth, Bitmap.Config.RGB_565);
			canvas = new Canvas(bitmap);
			canvas.drawColor(Color.BLACK);
			iv.setImageBitmap(bitmap);
			strokePaint.setColor(Color.WHITE);// 圆环的颜色
			textPaint.setColor(Color.WHITE);// 文字的颜色
			textPaint.setAntiAlias(true);// 消除锯齿
			textPaint.setTextSize((float) 50);// 文字大小
			strokePaint.setStyle(Paint.Style.STROKE);// 设置空心
			strokePaint.setDither(true);
			strokePaint.setStrokeWidth(10); // 圆环的宽度
			strokePaint.setAntiAlias(true);// 消除锯齿
			initFist();
		} catch (Exception ex) {

		}
	}

	/**
	 * 构造方法
	 * 
	 * @param imageView
	 * @param bgColor
	 * @param foreColor
	 */
	public ImageLoadingProgress(ImageView imageView, int bgColor, int foreColor) {
		this(imageView);
		try {
			strokePaint.setColor(foreColor);// 圆环的颜色
			textPaint.setColor(foreColor);// 文字的颜色
			// Filling with bgColor covers the white "0%" that the first constructor drew, before
			// initFist draws it again in foreColor.
			canvas.drawColor(bgColor);
			this.backColor = bgColor;
			initFist();
		} catch (Exception ex) {
		}
	}

	/**
	 * 初始化界面，一般只需调用一次
	 */
	private void initFist() {
		// The oval is inset 100 px from each edge: with width 1080 it spans 100 to 980, and the
		// text baseline starts at (490, 490).
		oval1 = new RectF(100, 100, width - 100, width - 100);
		canvas.drawArc(oval1, 0, 0, false, strokePaint);
		canvas.drawText("0%", (width - 100) / 2, (width - 100) / 2, textPaint);
		iv.invalidate();
	}

	@Override
	public void onProgressUpdate(String imageUri, View view, int current, int total) {
		try {
			// The division is done in double, so a zero total throws nothing. For example, 512 of
			// 2048 gives 25.0, which is a 90 degree sweep at 3.6 per percent, and the label
			// "25.0%", because percent is a double.
			double percent = Math.floor(100 * (current * 1.0 / total));
			canvas.drawColor(backColor, PorterDuff.Mode.CLEAR);
			canvas.drawArc(oval1, 0, (int) (3.6 * percent), false, strokePaint);
			canvas.drawText(percent + "%", (width - 100) / 2,
					(width - 100) / 2, textPaint);
			iv.invalidate();
		} catch (Exception ex) {

		}
	}

}

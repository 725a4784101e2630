/*
 * Small view helpers: dp to pixel conversion from KPMApplication.density, span-styled text and a
 * struck-through price built on FormatUtils.formatYuan, typed findViewById, JSON parsing passed
 * through to JsonParser, bottom-anchored popups and visibility setters.
 */
package com.elrorex.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elrorex.base.KPMApplication;
import com.elrorex.common.parser.JsonParser;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewUtils {
	public static int dpToPx(float paramFloat) {
		// Truncates rather than rounds, e.g. density 2.0 and 10.5 dp give 21 px, and density 1.5
		// and 1 dp give 1 px.
		return (int) (KPMApplication.density * paramFloat);
	}
	
	public static Spannable createStyledText(String text, int f, int m, boolean useBold, boolean useProportion, float proportion, boolean color, int clr) {
		Spannable result;
		// Null or empty text gives an empty Spannable; an end index m of 0 or -1 gives the text
		// without spans.
		if (text != null && text.length() != 0) {
			if (m != 0 && m != -1) {
				result = new SpannableString(text);
				if (useBold) {
					// Each enabled style covers characters f up to m - 1; an f or m outside the
					// text length makes setSpan throw.
					result.setSpan(new StyleSpan(Typeface.BOLD), f, m, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				if (useProportion) {
					result.setSpan(new RelativeSizeSpan(proportion), f, m, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				if (color) {
					result.setSpan(new ForegroundColorSpan(clr), f, m, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			} else {
				result = new SpannableString(text);
			}
		} else {
			result = new SpannableString("");
		}
		return result;
	}
	
	@SuppressWarnings("unchecked")
	public static <T extends View> T findView(Activity activity, int vid) {
		// The cast is unchecked, so asking for the wrong view type only fails with
		// ClassCastException where the result is assigned.
		return (T) activity.findViewById(vid);
	}
	
	@SuppressWarnings("unchecked")
	public static <T extends View> T findView(View activity, int vid) {
		return (T) activity.findViewById(vid);
	}
	
	public static CharSequence createStrikethroughPrice(String price, float proportion, boolean isDone, int pos) { // 打个删除线。。
		price = FormatUtils.formatYuan(price, pos);
		// formatYuan always returns text starting with "¥", so the span from 0 to 1 resizes just
		// the currency sign by the given proportion.
		Spannable result = createStyledText(price, 0, 1, false, true, proportion, false, 0xff888888);
		if (isDone) {
			// With isDone the strikethrough covers the whole price, including the sign.
			result.setSpan(new StrikethroughSpan(), 0, result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return result;
	}
	
	public static <T> T parseJson(String result, Class<T> valueType) {
		return JsonParser.parse(result, valueType);
	}
	
	public static <T> T parseJson(JSONObject result, Class<T> valueType) {
		return JsonParser.parse(result.toString(), valueType);
	}
	
	public static <T> List<T> parseJsonList(JSONArray result, Class<T> valueType) {
		return JsonParser.parseList(result.toString(), valueType);
	}
	
	public static void setGone(View ui) {
		ui.setVisibility(View.GONE);
	}
	
	public static void setImage(ImageView ui, int id) {
		ui.setImageResource(id);
	}
	
	public static void loadImage(ImageView ui, String url) {
		KPMApplication.imageLoader.displayImage(url, ui); 
	}
	
	public static void showPopup(PopupWindow mPopupWindow, Activity activity) {
		try {
			if (mPopupWindow != null) {
				// Any popup already showing is dismissed before it is shown again at the bottom;
				// an exception from either step is caught and printed.
				mPopupWindow.dismiss();
			} 
			showPopupAtBottom(mPopupWindow, activity.getWindow().getDecorView());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void showPopupAtBottom(PopupWindow mPopupWindow, View decorView) {
		// Centred horizontally against the bottom of the given view's window with no offset.
		mPopupWindow.showAtLocation(decorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	public static void setTextSizeRes(TextView ui, int size) {
		// The dimension resource is turned into pixels and applied as COMPLEX_UNIT_PX, so the view
		// does not scale it again.
		ui.setTextSize(TypedValue.COMPLEX_UNIT_PX, ui.getResources().getDimensionPixelSize(size));
	}

	public static void setTextValue(TextView ui, String value) {
		ui.setText(value);	
	}

	public static void ignoreObject(Object object) {
	}

	public static boolean isBlank(String value) {
		// Shares FormatUtils.isEmpty, so null, "" and the literal "null" all count as blank.
		return FormatUtils.isEmpty(value);
	}

	public static void setInvisible(View ui) { 
		ui.setVisibility(View.INVISIBLE);
	}

	@SuppressLint("NewApi")
	public static void ignoreString(String string) {
	}

	public static void setVisible(View ui) {
		ui.setVisibility(View.VISIBLE);
	}
}

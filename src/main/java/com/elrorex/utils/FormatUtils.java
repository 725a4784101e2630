/*
 * String helpers for display: prices normalised to a single "¥" prefix, trailing decimal zeros
 * stripped, compact 14-digit timestamps rewritten with separators, page counts for pages of ten,
 * and loose checks for email, phone and empty strings. The three formats are static, shared by all
 * callers and set up once in the static block.
 */
package com.elrorex.utils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FormatUtils {
	public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
	public static DecimalFormat integerFormat;
	public static DecimalFormat amountFormat;
	
	static {
		// Parsing and formatting with dateFormat use a fixed GMT+8 offset whatever the device zone
		// is.
		dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		// Grouped whole numbers, e.g. 1234567 formats as "1,234,567"; amountFormat always keeps
		// two decimals, e.g. 1234.5 formats as "1,234.50".
		integerFormat = new DecimalFormat("###,###,##0");
		amountFormat = new DecimalFormat("###,###,##0.00");
	}
	
	public static int pageCount(int itemCount) {
		int pageSize = 10;
		// Ceiling division: 25 items give (25 + 9) / 10 = 3 pages, 30 give 3, 0 give 0.
		return (itemCount + pageSize - 1) / pageSize;
	}
	
	public static String formatYuan(String price, int pos) {
		// A null or literal "null" price is treated as zero, so it returns "¥0".
		if (price == null || "null".equalsIgnoreCase(price)) {
			price = "0";
		}
		if (price.startsWith("¥")) {
			price = price.substring(1, price.length());
		}
		// A leading "¥" is stripped first, so "¥12.50" becomes "¥12.50" rather than "¥¥12.50"; any
		// zero value such as "0.00" collapses to "¥0", and a non-numeric string makes
		// Double.valueOf throw NumberFormatException.
		double total = Double.valueOf(price);
		if (total == 0.0) {
			return "¥0";
		}
		return "¥" + price;
	}
	
	public static boolean isEmail(String str) { 
		Pattern pattern = Pattern.compile("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$");
		Matcher matcher = pattern.matcher(str);
		return matcher.matches();
	}
	
	public static String formatYuanWithCents(String price, int pos) {
		if (price == null || "null".equalsIgnoreCase(price)) {
			price = "0";
		}
		if (price.startsWith("¥")) {
			price = price.substring(1, price.length());
		}
		double total = Double.valueOf(price);
		if (total == 0.0) {
			return "¥0.00";
		}
		return "¥" + price;
	}
	
	public static boolean isPhoneNumber(String phone) {
		// Only the length is checked, so any string of 11 or more characters passes; a null
		// argument throws.
		return phone.length() >= 11;
	}
	
	public static boolean isEmpty(String s) {
		// The literal string "null" counts as empty, matching how the price helpers treat it.
		return s == null || "".equals(s) || "null".equals(s);
	}
	
	public static String prefixWithX(String count) {
		return "x" + count;
	}
	
	public static String formatItemCount(String itemCount) {
		return "共" + itemCount + "件";
	}
	
	public static String stripTrailingZeros(String price) {
		// Only strings with a dot after the first character are touched, so "100" keeps its zeros;
		// "12.50" becomes "12.5" and "12.00" becomes "12." and then "12".
		if (price.indexOf(".") > 0) {
			price = price.replaceAll("0+?$", "");
			price = price.replaceAll("[.]$", "");
		}
		return price;
	}
	
	public static String formatTimestamp(String timestamp) {
		// yyyyMMddHHmmss -> yyyy/MM/dd HH:mm:ss
		if (timestamp.length() < 14) {
			// Strings shorter than 14 characters or already containing ':' come back unchanged;
			// characters past the fourteenth are dropped, e.g. "12345678901234" becomes
			// "1234/56/78 90:12:34".
			return timestamp;
		} else if (timestamp.contains(":")) {
			return timestamp;
		} else {
			StringBuilder result = new StringBuilder();
			String year = timestamp.substring(0, 4);
			result.append(year).append("/");
			String month = timestamp.substring(4, 6);
			result.append(month).append("/");
			String day = timestamp.substring(6, 8);
			result.append(day).append(" ");
			String hour = timestamp.substring(8, 10);
			result.append(hour).append(":");
			String min = timestamp.substring(10, 12);
			result.append(min).append(":");
			String sec = timestamp.substring(12, 14);
			result.append(sec);
			return result.toString();
		}
	}
}

package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK's PayTask (obfuscated name kept) and the Alipay app behind it. a()
 * answers in PayTask.pay's format "resultStatus={..};memo={..};result={..}": 6001 (the user
 * cancelled) unless a test called setPaid(true), then 9000 with the order info and success="true".
 */
public class b {
	private static boolean paid;

	public b(Activity activity) {
	}

	/** For tests only: answer later payments as paid (true) or cancelled (false). */
	public static void setPaid(boolean paid) {
		b.paid = paid;
	}

	public String a(String orderInfo) {
		if (!paid) {
			return "resultStatus={6001};memo={用户中途取消};result={}";
		}
		return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
	}
}

/*
 * Lazily builds one process-wide Tencent client from the application's QQ id and returns it on
 * later calls.
 */
package com.elrorex.utils.tencent;

import android.content.Context;

import com.tencent.tauth.Tencent;
import com.elrorex.base.KPMApplication;

public class TencentProvider {

	private static Tencent instance = null;
	
	public static Tencent getInstance(Context context){
		if(instance==null){
			// The application context is used so that the static field does not hold the caller's
			// Context.
			instance = Tencent.createInstance(KPMApplication.qqId, context.getApplicationContext());
		}
		return instance;
	}

}

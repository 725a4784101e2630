package com.baidu.mapapi;

import android.content.Context;

/** Stand-in for the Baidu Map SDK's SDKInitializer; the stand-in map needs no set-up. */
public class SDKInitializer {
	public static void initialize(Context context) {
	}
}

package com.mob;

import android.app.Application;

/** Stand-in for MobTech's MobApplication: an Application that starts the Mob SDK. */
public class MobApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		MobSDK.init(this);
	}
}

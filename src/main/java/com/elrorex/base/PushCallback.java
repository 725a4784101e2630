/*
 * MobPush callback that takes its argument as a registration id string and prints it with the
 * current thread id.
 */
package com.elrorex.base;

import com.mob.pushsdk.MobPushCallback;

class PushCallback implements MobPushCallback {
	final KPMApplication application;

	PushCallback(KPMApplication application) {
		this.application = application;
	}

	@Override
	public void onCallback(Object arg) {
		// An argument that is not a String throws ClassCastException.
		printRegistrationId((String)arg);
	}

	public void printRegistrationId(String RegistrationId) {
		System.out.println(Thread.currentThread().getId() + " RegistrationId:" + RegistrationId);
	}

}

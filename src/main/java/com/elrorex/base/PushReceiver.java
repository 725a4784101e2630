/*
 * MobPush receiver for the application. Alias, tag, custom message and notification events are
 * printed. Opening a notification also stores its goodsID extra in KPMApplication.appToken.
 */
package com.elrorex.base;

import android.content.Context;

import com.mob.pushsdk.MobPushCustomMessage;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.mob.pushsdk.MobPushReceiver;

class PushReceiver implements MobPushReceiver {
	final KPMApplication application;

	PushReceiver(KPMApplication application) {
		this.application = application;
	}

	@Override
	public void onAliasCallback(Context context, String alias, int operation, int errorCode) {
		System.out.println("onAliasCallback:" + alias + "  " + operation + "  " + errorCode);
	}

	@Override
	public void onCustomMessageReceive(Context context, MobPushCustomMessage message) {
		System.out.println("onCustomMessageReceive:" + message.toString());
	}

	@Override
	public void onNotifyMessageOpenedReceive(Context context, MobPushNotifyMessage message) {
		System.out.println("MobPush onNotifyMessageOpenedReceive:" + message.toString());
		// A push naming a goods leaves its id for HomeActivity, which opens its detail on resume.
		KPMApplication.appToken = message.getExtrasMap().get("goodsID");
	}

	@Override
	public void onNotifyMessageReceive(Context context, MobPushNotifyMessage message) {
		System.out.println("MobPush onNotifyMessageReceive:" + message.toString());
	}

	@Override
	public void onTagsCallback(Context context, String[] tags, int operation, int errorCode) {
		System.out.println("onTagsCallback:" + operation + "  " + errorCode);
	}

}

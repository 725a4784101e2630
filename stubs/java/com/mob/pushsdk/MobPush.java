package com.mob.pushsdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.mob.MobSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for MobPush and its push service. It keeps a registration id made once per process and
 * the receivers of the current application; answers come on the main thread. deliver/open hand a message to the receivers as the service would deliver it; open also
 * starts the app's launcher screen, as a tap on the notification does.
 */
public class MobPush {
	private static final List<MobPushReceiver> receivers = new ArrayList<MobPushReceiver>();
	private static final String registrationId = UUID.randomUUID().toString().replace("-", "");
	private static Context owner;

	private static void post(Runnable task) {
		new Handler(Looper.getMainLooper()).post(task);
	}

	public static void setAlias(final String alias) {
		post(new Runnable() {
			@Override
			public void run() {
				for (MobPushReceiver receiver : receivers()) {
					receiver.onAliasCallback(MobSDK.getContext(), alias, 1, 0);
				}
			}
		});
	}

	/**
	 * Does nothing here; in MobPush it turns the badge on the app icon on or off.
	 */
	public static void setShowBadge(boolean show) {
	}

	public static void getRegistrationId(final MobPushCallback<String> callback) {
		post(new Runnable() {
			@Override
			public void run() {
				callback.onCallback(registrationId);
			}
		});
	}

	/** Receivers of an earlier application (an earlier test's) are dropped. */
	public static synchronized void addPushReceiver(MobPushReceiver receiver) {
		if (owner != MobSDK.getContext()) {
			receivers.clear();
			owner = MobSDK.getContext();
		}
		receivers.add(receiver);
	}

	private static synchronized List<MobPushReceiver> receivers() {
		return new ArrayList<MobPushReceiver>(receivers);
	}

	public static void deliver(MobPushCustomMessage message) {
		for (MobPushReceiver receiver : receivers()) {
			receiver.onCustomMessageReceive(MobSDK.getContext(), message);
		}
	}

	public static void deliver(MobPushNotifyMessage message) {
		for (MobPushReceiver receiver : receivers()) {
			receiver.onNotifyMessageReceive(MobSDK.getContext(), message);
		}
	}

	/** The user opens the notification: the receivers hear of it and the app's launcher screen starts. */
	public static void open(MobPushNotifyMessage message) {
		for (MobPushReceiver receiver : receivers()) {
			receiver.onNotifyMessageOpenedReceive(MobSDK.getContext(), message);
		}
		Context context = MobSDK.getContext();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if (launch != null) {
			context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}
}

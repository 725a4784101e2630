package com.mob.pushsdk;

/** Stand-in for MobPush's MobPushCallback. */
public interface MobPushCallback<T> {
	void onCallback(T data);
}

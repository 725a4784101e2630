package com.mob.pushsdk;

import java.util.HashMap;

/** Stand-in for MobPush's MobPushNotifyMessage (a notification). */
public class MobPushNotifyMessage {
	private final String title;
	private final String content;
	private final HashMap<String, String> extrasMap;

	public MobPushNotifyMessage(String title, String content) {
		this(title, content, new HashMap<String, String>());
	}

	public MobPushNotifyMessage(String title, String content, HashMap<String, String> extrasMap) {
		this.title = title;
		this.content = content;
		this.extrasMap = extrasMap;
	}

	/** The extra fields the sender put in the push. */
	public HashMap<String, String> getExtrasMap() {
		return extrasMap;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	@Override
	public String toString() {
		return "MobPushNotifyMessage{title='" + title + "', content='" + content + "'}";
	}
}

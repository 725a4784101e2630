package com.mob.pushsdk;

/** Stand-in for MobPush's MobPushCustomMessage (a pass-through message). */
public class MobPushCustomMessage {
	private final String content;

	public MobPushCustomMessage(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	@Override
	public String toString() {
		return "MobPushCustomMessage{content='" + content + "'}";
	}
}

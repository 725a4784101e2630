/*
 * Handler callback that prints the payload of message 1. Returning false leaves every message to
 * the handler's own handleMessage as well.
 */
package com.elrorex.base;

import android.os.Handler;
import android.os.Message;

class MessageCallback implements Handler.Callback {
	final KPMApplication application;

	MessageCallback(KPMApplication application) {
		this.application = application;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == 1) {
			System.out.println("Callback Data:" + msg.obj);
		}
		return false;
	}

}

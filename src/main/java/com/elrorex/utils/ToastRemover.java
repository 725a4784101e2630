package com.elrorex.utils;

/**
 * Lets a message be shown again once its short toast has gone.
 */
class ToastRemover implements Runnable {
	private final ToastUtils utils;
	private final String message;

	ToastRemover(ToastUtils utils, String message) {
		this.utils = utils;
		this.message = message;
	}

	@Override
	public void run() {
		// Run this off the main thread, since it blocks for two seconds.
		try {
			// Toast.LENGTH_SHORT lasts 2 seconds.
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			// When interrupted, the message is removed early and can be shown again at once.
			e.printStackTrace();
		}
		utils.shownMessages.remove(message);
	}
}

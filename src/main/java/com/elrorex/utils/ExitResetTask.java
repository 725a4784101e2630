/*
 * A timer task that clears ExitHelper's static flag, which closes the double-press exit window.
 */
package com.elrorex.utils;

import java.util.TimerTask;

class ExitResetTask extends TimerTask {
		final ExitHelper owner;


		ExitResetTask(ExitHelper owner) {
			super();
			this.owner = owner;
		}

		@Override
		public void run() {
			ExitHelper.exitPressed = false;
		};
	}

/*
 * Double-press exit: the first call shows a hint and sets a shared static flag, and a second call
 * before a timer clears it finishes the tracked activities and kills the process.
 */
package com.elrorex.utils;

import android.content.Context;
import android.widget.Toast;

import com.elrorex.base.ActivityStack;
import com.elrorex.kpm.R;

import java.util.Timer;

public class ExitHelper {

	public static Boolean exitPressed = false;

	public void handleExit(Context context) {
		if (!exitPressed) {
			exitPressed = true;
			
			Toast.makeText(context,
					context.getString(R.string.exit_app),
					Toast.LENGTH_SHORT).show();

			Timer timer = new Timer();

			// The flag stays set for 2000 ms, the window for the confirming second press.
			timer.schedule(new ExitResetTask(this), 2000);
		} else {
			ActivityStack.getInstance().finishAllExceptClass(null);
			System.exit(0);
		}
	}
}

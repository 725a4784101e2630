/*
 * Callback for dialog buttons; InputDialog passes ok true for submit and false for cancel.
 */
package com.elrorex.base;

import android.app.Dialog;

public interface DialogCallback {
	
	public void onClick (Dialog dialog, boolean ok);

}

/*
 * Dialog listener that opens LoginActivity with IK_COMMON set to 1, but only when the activity's
 * access token is empty; with a token the click does nothing.
 */
package com.elrorex.base;

import android.content.DialogInterface;
import android.os.Bundle;

import com.elrorex.component.activity.LoginActivity;

class LoginRedirectListener implements android.content.DialogInterface.OnClickListener {
	final BaseActivity activity;

	LoginRedirectListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (activity.getAccessToken().equals("")) {
			Bundle bundle = new Bundle();
			bundle.putInt("IK_COMMON", 1);
			activity.openActivity(LoginActivity.class, bundle);
		}
	}

}

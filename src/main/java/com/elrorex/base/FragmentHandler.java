/*
 * Handler behind a fragment's periodic refresh. Message 1 runs onPeriodicRefresh and then reposts
 * itself 3000 ms later while the fragment's handler field is non-null.
 */
package com.elrorex.base;

import android.os.Handler;
import android.os.Message;

class FragmentHandler extends Handler {
	final BaseFragment fragment;

	FragmentHandler(BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1 :
					fragment.onPeriodicRefresh();
					if (fragment.handler != null) {
						fragment.handler.sendEmptyMessageDelayed(1, 3L * 1000L);
					}
					break;
				default :
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

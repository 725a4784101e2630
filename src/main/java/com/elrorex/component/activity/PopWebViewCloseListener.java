/*
 * Close button handler that asks the pop-up web page activity to finish PopWebViewActivity,
 * whichever view was clicked.
 */
package com.elrorex.component.activity;

import android.view.View;

/**
 * 页面关闭监听
 * 
 */
class PopWebViewCloseListener implements View.OnClickListener {

    final PopWebViewActivity activity;

    PopWebViewCloseListener(PopWebViewActivity popwebviewactivity) {
        super();
        activity = popwebviewactivity;
    }

    public void onClick(View view) {
        activity.finishActivity(PopWebViewActivity.class);
    }

}

/*
 * One-second countdown step for the verification-code button on the phone binding screen. Each run
 * either decrements the activity's remainingSeconds, shows it in the button label and reposts
 * itself through the activity's handler, or, at zero, stops, re-enables the button and restores
 * its plain label.
 */
package com.elrorex.component.activity;

import com.elrorex.kpm.R;

class PhoneCodeCountdownTask implements Runnable {

    final PhoneBundleActivity activity;

    PhoneCodeCountdownTask(PhoneBundleActivity phonebundleactivity) {
        super();
        activity = phonebundleactivity;
    }


    public void run() {
        if (activity.remainingSeconds == 0) {
            activity.handler.removeCallbacks(activity.countdownTask);
            activity.codeButton.setEnabled(true);
            activity.codeButton.setBackgroundResource(R.drawable.btn_while);
            activity.codeButton.setText(activity.getString(R.string.hqyzm));
            activity.codeButton.setTextColor(-65536);
            // Resetting to 60 prepares the next countdown; e.g. from 1 the next run shows "(0)"
            // and the run after that restores the button.
            activity.remainingSeconds = 60;
        } else {
            activity.remainingSeconds -= 1;
            activity.codeButton.setText((new StringBuilder())
                .append(activity.getString(R.string.hqyzm)).append("(")
                .append(activity.remainingSeconds).append(")").toString());
            activity.handler.postDelayed(this, 1000L);
        }
    }



}

/*
 * Drives the resend-code countdown on the change password screen by rescheduling itself on
 * activity.handler once a second. Each run decrements secondsLeft and, in "xgmm" mode, shows the
 * remaining seconds on the button. At zero it re-enables the button, restores that mode's label
 * and style, and resets the counter to 60 for the next send.
 */
package com.elrorex.component.activity;

import com.elrorex.kpm.R;

class ChangePasswordCountdown implements Runnable {

    final ChangePasswordActivity activity;

    ChangePasswordCountdown(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The zero check runs before the decrement. Starting at 60, the button shows 59 down to 0,
        // and the run after the one showing 0 ends the countdown.
        if (activity.secondsLeft == 0) {
            // This branch does not repost, and removing pending callbacks of countdownRunnable
            // stops any queued repeat.
            activity.handler.removeCallbacks(activity.countdownRunnable);
            activity.sendCodeButton.setEnabled(true);
            if (activity.mode.equals("xgmm")){
                activity.sendCodeButton.setText(activity.getString(R.string.hqyzm));
                activity.sendCodeButton.setBackgroundResource(R.drawable.btn_wjmm1);
                activity.sendCodeButton.setTextColor(activity.getResources().getColor(R.color.btn_bye));
            }
            activity.secondsLeft = 60;
        } else {
            activity.secondsLeft--;
            if (activity.mode.equals("xgmm")){
                activity.sendCodeButton.setText(activity.secondsLeft + "s后重发");
                activity.sendCodeButton.setBackgroundResource(R.drawable.btn_while1);
                activity.sendCodeButton.setTextColor(activity.getResources().getColor(R.color.login_send));
            }
            activity.handler.postDelayed(this, 1000);
        }
    }
}

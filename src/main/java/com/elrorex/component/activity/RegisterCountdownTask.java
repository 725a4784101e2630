/*
 * Counts down one second at a time for the verification code button, reposting itself on the
 * activity's handler. Each run lowers secondsLeft and shows "Ns后重发". At zero it stops, re-enables
 * both code buttons, restores the label and resets secondsLeft to 60. flag chooses whether
 * tvGetCode or tvGetCodeForgot is styled.
 */
package com.elrorex.component.activity;

import com.elrorex.kpm.R;

// 类RegisterCountdownTask实现Runnable-获取验证码的计时线程
class RegisterCountdownTask implements Runnable{
	final RegisterActivity activity;

	RegisterCountdownTask(RegisterActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		// Example: starting at 60, sixty runs show 59s down to 0s; the sixty-first run finds 0 and
		// restores the buttons.
		if (activity.secondsLeft == 0) {// 倒计时时间为零

			// Removes any pending post of countdownTask so no further tick fires.
			activity.handler.removeCallbacks(activity.countdownTask);// 倒计时结束，移除执行计时的线程
			// 两个button都恢复可用
			activity.tvGetCode.setEnabled(true);
			activity.tvGetCodeForgot.setEnabled(true);
			if (activity.flag.equals("zc")) {
				activity.tvGetCode.setBackgroundResource(R.drawable.btn_wjmm);//修改背景
				activity.tvGetCode.setText(activity.getString(R.string.hqyzm));//显示的文字改变
				activity.tvGetCode.setTextColor(activity.getResources().getColor(R.color.white));//文字颜色
			}else if (activity.flag.equals("wjmm")) {
				activity.tvGetCodeForgot.setBackgroundResource(R.drawable.btn_wjmm1);//修改背景
				activity.tvGetCodeForgot.setText(activity.getString(R.string.hqyzm));//显示的文字改变
				activity.tvGetCodeForgot.setTextColor(activity.getResources().getColor(R.color.btn_bye));//文字颜色
			}

			// Reset so the next code request starts a full 60-second countdown.
			activity.secondsLeft = 60;//secondsLeft表示计时时间，当计时完成重新赋值再次进行计时

		} else {// 剩余时间
			activity.secondsLeft --;
			if (activity.flag.equals("zc")) {
				activity.tvGetCode.setText(activity.secondsLeft+"s后重发");
				activity.tvGetCode.setBackgroundResource(R.drawable.btn_wjmm7);//修改背景
				activity.tvGetCode.setTextColor(activity.getResources().getColor(R.color.login_gray));
			}else if (activity.flag.equals("wjmm")) {
				activity.tvGetCodeForgot.setText(activity.secondsLeft+"s后重发");
				activity.tvGetCodeForgot.setBackgroundResource(R.drawable.btn_while1);//修改背景
				activity.tvGetCodeForgot.setTextColor(activity.getResources().getColor(R.color.login_send));
			}
			// Only this branch reposts, so reaching zero ends the loop.
			activity.handler.postDelayed(this, 1000);//每秒倒数一次。
		}
	}

}

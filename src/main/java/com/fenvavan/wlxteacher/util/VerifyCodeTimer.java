/*
 * Drives a verify-code TextView from a CountDownTimer. Each tick makes it unclickable and shows a
 * resend countdown with the tick background and color. Finishing restores the clickable get-code
 * label with the finish background and color. All four styles are resource ids passed in at
 * construction, and start() must be called to begin.
 */
package com.fenvavan.wlxteacher.util;

import android.os.CountDownTimer;
import android.widget.TextView;

public class VerifyCodeTimer extends CountDownTimer {

	private TextView textView;
	private int tickBackgroundRes;
	private int finishBackgroundRes;
	private int finishTextColorRes;
	private int tickTextColorRes;

	public VerifyCodeTimer(long millisInFuture, long countDownInterval, TextView textView, int tickBackgroundRes,
						   int finishBackgroundRes, int tickTextColorRes, int finishTextColorRes) {
		super(millisInFuture, countDownInterval);
		this.textView = textView;
		this.tickBackgroundRes = tickBackgroundRes;
		this.finishBackgroundRes = finishBackgroundRes;
		this.tickTextColorRes = tickTextColorRes;
		this.finishTextColorRes = finishTextColorRes;
	}

	@Override
	public void onFinish() {
		textView.setText("获取验证码");
		textView.setClickable(true);
		textView.setBackgroundResource(finishBackgroundRes);
		textView.setTextColor(textView.getResources().getColor(finishTextColorRes));
	}

	@Override
	public void onTick(long millisUntilFinished) {
		textView.setClickable(false);
		// Shows whole seconds by integer division, so 59500 ms left shows 59.
		textView.setText("重新发送(" + millisUntilFinished / 1000 + ")");
		textView.setBackgroundResource(tickBackgroundRes);
		textView.setTextColor(textView.getResources().getColor(tickTextColorRes));
	}

}

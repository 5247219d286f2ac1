/*
 * Drives a verification-code button. While the timer counts down, it disables clicks, shows a
 * resend label with the seconds left and applies the counting background and text color. When the
 * timer finishes, it restores the prompt text, clickability and the finished style. Callers pass
 * in the resource ids and then call start().
 */
package com.fenvavan.wlxteacher.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

public class TimerCountUtil extends CountDownTimer {
    private TextView mTv;
    private int mResIdCounting;
    private int mResIdFinished;
    private int mResIdTvColorCounting;
    private int mResIdTvColorFinished;

    /**
     * @param millisInFuture    总时长
     * @param countDownInterval 间隔时长
     * @param tv                倒计时显示的控件
     */
    public TimerCountUtil(
            long millisInFuture, long countDownInterval, TextView tv, int resIdCounting,
            int resIdFinished, int resIdTvColorCounting, int resIdTvColorFinished) {
        super(millisInFuture, countDownInterval);
        this.mTv = tv;
        this.mResIdCounting = resIdCounting;
        this.mResIdFinished = resIdFinished;
        this.mResIdTvColorCounting = resIdTvColorCounting;
        this.mResIdTvColorFinished = resIdTvColorFinished;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTv.setClickable(false);//设置不可点击
        // The integer division truncates, so 59,800 ms left shows 59.
        mTv.setText("重新发送(" + millisUntilFinished / 1000 + ")");//设置倒计时时间
        mTv.setBackgroundResource(mResIdCounting);
        // The color ids are resolved through getResources().getColor, so they must be color
        // resource ids, not ARGB values.
        mTv.setTextColor(mTv.getResources().getColor(mResIdTvColorCounting));
    }

    @Override
    public void onFinish() {
        mTv.setText("获取验证码");
        mTv.setClickable(true);//重新获得点击
        mTv.setBackgroundResource(mResIdFinished);
        mTv.setTextColor(mTv.getResources().getColor(mResIdTvColorFinished));
    }
}

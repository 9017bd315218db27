/*
 * A CountDownTimer that turns a TextView into a seconds countdown and restores its text when done.
 */
package com.example.myzce.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码倒计时
 */
public class TimeCount extends CountDownTimer {
    private final TextView mView;
    private final CharSequence mText;

    public TimeCount(TextView view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mView = view;
        // The view's text at construction is saved so onFinish can put it back.
        mText = view.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mView.setClickable(false);
        // Integer division truncates, e.g. 59999 ms left shows 59s.
        mView.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        mView.setClickable(true);
        mView.setText(mText);
    }

    /**
     * cancel alone skips onFinish, so onFinish is called here to re-enable the view and restore
     * its text.
     */
    public void cancelTimeCount() {
        cancel();
        onFinish();
    }
}

package com.mitano.businessspeed.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * SMS code countdown on the get-code button: disabled and showing the seconds left while it runs,
 * then enabled again with its own text.
 */
public class VerificationCodeCountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;
    private CharSequence mText;

    public VerificationCodeCountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
        mText = textView.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setEnabled(false);
        mTextView.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        mTextView.setText(mText);
        mTextView.setEnabled(true);
    }
}

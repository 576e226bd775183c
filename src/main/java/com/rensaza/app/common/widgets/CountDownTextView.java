/*
 * Text view that counts down once per second while disabled, then re-enables itself and puts back
 * the text it had before; startCountDown saves that text and starts mTick, which reposts itself
 * until mSeconds reaches zero.
 */
package com.rensaza.app.common.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 倒计时文本：计时期间不可点击，显示"Ns"，结束后恢复原文字
 */
public class CountDownTextView extends AppCompatTextView {
    private CharSequence mDisplayText;
    private int mSeconds;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mSeconds > 0) {
                setText(mSeconds + "s");
                mSeconds--;
                postDelayed(this, 1000);
            } else {
                setEnabled(true);
                setText(mDisplayText);
            }
        }
    };

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountDown(int seconds) {
        // Saves the text only when not already counting, so a restart mid-count doesn't keep "5s"
        // as the text to restore.
        if (isEnabled()) {
            mDisplayText = getText();
        }
        // Drops any pending tick so a restart never leaves two chains running.
        removeCallbacks(mTick);
        setEnabled(false);
        mSeconds = seconds;
        // Example: startCountDown(3) shows 3s at once, then 2s and 1s a second apart, and restores
        // the text one second after 1s.
        mTick.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }
}

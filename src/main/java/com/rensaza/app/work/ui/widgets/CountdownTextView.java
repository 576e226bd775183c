/*
 * Counts down on a text view: start saves the current text and posts mTick, which shows the
 * remaining seconds once per second, then restores the saved text and enables the view.
 */
package com.rensaza.app.work.ui.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 倒计时按钮：init 设定显示格式和秒数，start 后每秒按格式显示剩余秒数，结束后恢复原文字并重新可点击
 */
public class CountdownTextView extends AppCompatTextView {
    private String mFormat = "%s";
    private int mSeconds;
    private CharSequence mDisplayText;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // With init("%ss", 3) the view shows 3s, 2s, 1s, then the saved text; mSeconds is left
            // at 0, so init must run again before another start.
            if (mSeconds > 0) {
                setText(String.format(mFormat, mSeconds));
                mSeconds--;
                postDelayed(this, 1000);
            } else {
                setText(mDisplayText);
                setEnabled(true);
            }
        }
    };

    public CountdownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(String format, int seconds) {
        mFormat = format;
        mSeconds = seconds;
    }

    /**
     * @param delayMillis 第一次显示前的延迟
     */
    public void start(int delayMillis) {
        mDisplayText = getText();
        // Removing a pending tick first keeps a repeated start from running two countdowns at
        // once.
        removeCallbacks(mTick);
        postDelayed(mTick, delayMillis);
    }

    public void onDestroy() {
        removeCallbacks(mTick);
    }
}

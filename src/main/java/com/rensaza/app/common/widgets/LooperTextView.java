/*
 * Announcement view that fades between single-line text items every three seconds, rebuilt from a
 * list of strings by setTipList.
 */
package com.rensaza.app.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 垂直轮播的文字公告
 */
public class LooperTextView extends ViewFlipper {
    /**
     * Milliseconds between flips.
     */
    private static final int INTERVAL = 3000;

    public LooperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        setInAnimation(context, android.R.anim.fade_in);
        setOutAnimation(context, android.R.anim.fade_out);
    }

    public void setTipList(List<String> tips) {
        // Flipping is stopped and old views removed first so the new list fully replaces the old
        // one.
        stopFlipping();
        removeAllViews();
        for (String tip : tips) {
            TextView text = new TextView(getContext());
            text.setText(tip);
            text.setSingleLine();
            addView(text);
        }
        // With zero or one tip nothing flips, so a single tip just stays shown.
        if (tips.size() > 1) {
            startFlipping();
        }
    }
}

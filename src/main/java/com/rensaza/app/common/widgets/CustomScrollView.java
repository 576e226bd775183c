/*
 * ScrollView that passes every scroll change, with new and previous offsets, to one optional
 * listener.
 */
package com.rensaza.app.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滚动偏移的ScrollView
 */
public class CustomScrollView extends ScrollView {
    private ScrollOffsetChangedListener mListener;

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollOffsetChangedListener(ScrollOffsetChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // super runs first so the view's own scroll handling is done before the listener sees the
        // offsets.
        super.onScrollChanged(x, y, oldX, oldY);
        // With no listener set, changes are simply not reported.
        if (mListener != null) {
            mListener.onScrollOffsetChanged(x, y, oldX, oldY);
        }
    }

    public interface ScrollOffsetChangedListener {
        void onScrollOffsetChanged(int x, int y, int oldX, int oldY);
    }
}

/*
 * Sets equal left and right margins on every tab view of a TabLayout.
 */
package com.rensaza.app.work.common;

import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class ViewUtil {
    /**
     * 给 TabLayout 的每个标签左右留出 marginDp 的边距，使下划线与文字等宽
     */
    public static void reflex(TabLayout tabLayout, int marginDp) {
        // Converts dp to pixels with the screen density, e.g. 10 dp at density 3.0 becomes 30 px;
        // the int cast drops any fraction.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginDp,
                tabLayout.getResources().getDisplayMetrics());
        // Takes the first child as the tab strip; the casts here and below throw
        // ClassCastException if it is not a ViewGroup or its tabs don't use
        // LinearLayout.LayoutParams.
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
            params.leftMargin = margin;
            params.rightMargin = margin;
            // Setting the params again requests a new layout so the margins take effect.
            tab.setLayoutParams(params);
        }
    }
}

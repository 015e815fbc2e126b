/*
 * Stand-in for XLHRatingBar (com.example.xlhratingbar_lib), which no package registry serves.
 * A row of five stars ("★" text), of which the first setCountSelected(n) are lit.
 * Only the members the app uses.
 */
package com.example.xlhratingbar_lib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

public class XLHRatingBar extends LinearLayout {

    private static final int COUNT_NUM = 5;
    private static final int COLOR_SELECTED = Color.rgb(0xFF, 0xB3, 0x00);
    private static final int COLOR_UNSELECTED = Color.rgb(0xCC, 0xCC, 0xCC);

    public XLHRatingBar(Context context) {
        this(context, null);
    }

    public XLHRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < COUNT_NUM; i++) {
            TextView star = new TextView(context);
            star.setText("\u2605");
            star.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            addView(star, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        setCountSelected(0);
    }

    /** Lights the first countSelected stars (all five when it is 5 or more). */
    public void setCountSelected(int countSelected) {
        for (int i = 0; i < COUNT_NUM; i++) {
            ((TextView) getChildAt(i)).setTextColor(i < countSelected ? COLOR_SELECTED : COLOR_UNSELECTED);
        }
    }
}

/*
 * Shows five star text views in a row. Tapping the n-th star colours stars 1 to n amber and the
 * rest light grey, then passes n to the listener.
 */
package com.aurelhubert.simpleratingbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for SimpleRatingBar (com.aurelhubert.simpleratingbar, not served by the registry): a
 * row of five stars; tapping the n-th star sets the rating to n, fills the stars up to it and
 * tells the listener.
 */
public class SimpleRatingBar extends LinearLayout {

    private static final int STARS = 5;

    public interface RatingListener {
        void onRatingChanged(int rating);
    }

    private RatingListener listener;

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 1; i <= STARS; i++) {
            final int value = i;
            TextView star = new TextView(context);
            star.setText("\u2605");
            star.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
            star.setPadding(8, 0, 8, 0);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setRating(value);
                    if (listener != null)
                        listener.onRatingChanged(value);
                }
            });
            addView(star);
        }
        setRating(0);
    }

    public void setListener(RatingListener listener) {
        this.listener = listener;
    }

    public void setRating(int rating) {
        for (int i = 0; i < getChildCount(); i++)
            ((TextView) getChildAt(i)).setTextColor(i < rating ? Color.rgb(0xFF, 0xB3, 0x00) : Color.LTGRAY);
    }
}

/*
 * Counts down in its own text once per second by posting itself to the view's handler, then
 * restores the saved text and enables the view again. Attaching re-posts a pending tick and
 * detaching cancels it, so no tick runs while the view is detached.
 */
package com.library.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * "Get code" button: start() disables it and counts 60 seconds down in its text, then gives back
 * its text and enables it again.
 */
public class CountdownView extends TextView implements Runnable {
    private static final int TOTAL = 60;
    private CharSequence mText;
    private int mLeft;

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // A count already running is left alone, so a second start neither resets it nor saves the
        // countdown text as the text to restore.
        if (mLeft > 0) {
            return;
        }
        mText = getText();
        mLeft = TOTAL;
        setEnabled(false);
        run();
    }

    @Override
    public void run() {
        if (mLeft == 0) {
            setText(mText);
            setEnabled(true);
        } else {
            setText(mLeft + "秒后重发");
            // From 60 the ticks show 60 down to 1; the tick after 1 finds zero and restores the
            // text, 60 seconds after start.
            mLeft--;
            postDelayed(this, 1000);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mLeft > 0) {
            removeCallbacks(this);
            postDelayed(this, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}

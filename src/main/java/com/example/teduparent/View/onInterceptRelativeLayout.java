package com.example.teduparent.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that takes every touch from its children, so a tap anywhere on it (e.g. over a
 * video player) reaches its own click listener.
 */
public class onInterceptRelativeLayout extends RelativeLayout {

    public onInterceptRelativeLayout(Context context) {
        super(context);
    }

    public onInterceptRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}

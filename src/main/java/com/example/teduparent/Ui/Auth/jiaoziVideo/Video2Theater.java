/*
 * The VideoTheater player with the same controls, built from a second theater layout.
 */
package com.example.teduparent.Ui.Auth.jiaoziVideo;

import android.content.Context;
import android.util.AttributeSet;

import com.example.teduparent.R;

public class Video2Theater extends VideoTheater {
    public Video2Theater(Context context) {
        super(context);
    }

    public Video2Theater(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        // Only the layout differs; it must still contain the control ids VideoTheater looks up.
        return R.layout.jz_layout_std_theater2;
    }
}

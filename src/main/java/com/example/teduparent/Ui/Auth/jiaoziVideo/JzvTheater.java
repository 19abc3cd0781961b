package com.example.teduparent.Ui.Auth.jiaoziVideo;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * Base of the theatre players: a JzvdStd on the app's jz_layout_std (jiaozi's views plus
 * rl_touch_help, ll_start, iv_start); a subclass may swap the layout through getLayoutId.
 */
public class JzvTheater extends JzvdStd {

    public JzvTheater(Context context) {
        super(context);
    }

    public JzvTheater(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

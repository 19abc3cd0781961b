/*
 * A VideoTheater whose pause display is limited to screen modes 0 and 1, and both get the same
 * control visibilities.
 */
package com.example.teduparent.Ui.Auth.jiaoziVideo;

import android.content.Context;
import android.util.AttributeSet;

public class Video3Theater extends VideoTheater {
    public Video3Theater(Context context) {
        super(context);
    }

    public Video3Theater(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void changeUiToPauseShow() {
        //只处理屏幕模式 0 和 1
        switch (screen) {
            case 0:
                setAllControlsVisiblity(VISIBLE, GONE, VISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                // Refreshes the start icon after the visibility change.
                updateStartImage();
                break;
            case 1:
                setAllControlsVisiblity(VISIBLE, GONE, VISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                updateStartImage();
                break;
        }
    }

}

/*
 * Converts between dp, px and sp using the screen density or a font scale, rounding to the nearest
 * int by adding 0.5 before truncating.
 */
package com.library.utils;

import android.content.Context;

public class Dp2PxUtil {

    public static int dip2px(Context context, float dp) {
        // Example: 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Pixels to sp for the given font scale.
     */
    public static int px2sp(float px, float fontScale) {
        return (int) (px / fontScale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

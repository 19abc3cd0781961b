/*
 * Switches status bar icons to dark on API 23 and above by adding the light status bar flag to the
 * decor view; older versions are left unchanged.
 */
package com.library.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class StatusBarUtil {

    /**
     * Whether the platform can draw dark status bar text (API 23+).
     */
    public static boolean isSetBarDarkMode() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static void statusBarDarkMode(Activity activity) {
        if (isSetBarDarkMode()) {
            View decor = activity.getWindow().getDecorView();
            // OR-ing keeps whatever system UI flags are already set.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}

package com.library.http;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtil {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Runs now when called on the main thread, otherwise posts to it.
     */
    public static void runOnUiThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            HANDLER.post(r);
        }
    }
}

package com.library.utils;

import android.app.Application;

/**
 * Holds the Application for code that has no Context at hand.
 */
public final class x {
    private static Application sApp;

    public static Application app() {
        return sApp;
    }

    public static class Ext {
        public static void init(Application app) {
            sApp = app;
        }
    }
}

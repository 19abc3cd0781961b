package com.library.utils;

import android.content.Context;

import java.io.File;

public class SdCardUtil {

    /**
     * Makes sure the app's external cache folder exists; screens keep their files in subfolders
     * that they create one level at a time.
     */
    public static void initFileDir(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
    }
}

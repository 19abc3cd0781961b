package com.library.utils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Image loading through Glide on the application context, so a load started from a callback
 * after its screen closed does not fail.
 */
public class GlideUtil {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    private static Context context(ImageView view) {
        return sContext != null ? sContext : view.getContext().getApplicationContext();
    }

    public static void loadPicture(String url, ImageView view) {
        Glide.with(context(view)).load(url).into(view);
    }

    public static void loadPicture(String url, ImageView view, int placeholder) {
        Glide.with(context(view)).load(url).placeholder(placeholder).error(placeholder).into(view);
    }

    public static void loadPicture(int resId, ImageView view) {
        Glide.with(context(view)).load(resId).into(view);
    }
}

/*
 * Static helpers used across the app: file checks and deletion, network and installed-package
 * queries, URL encoding and query parsing, link routing for a web view, video thumbnails, bitmap
 * encoding, and a permission report sent through OkhttpUtils.event. The methods share no state,
 * and each works only on its arguments and the context it is given.
 */
package com.example.teduparent.Utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.webkit.WebView;

import com.example.teduparent.Constant.Constant;
import com.library.utils.InterceptorUtil;
import com.library.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

public class Util {

    public static <K, V> Map<K, V> sortByKeyAsc(Map<K, V> map) {
        // This method and md5Decode32 pass straight through to InterceptorUtil.
        return InterceptorUtil.sortByKeyAsc(map);
    }

    public static String md5Decode32(String content) {
        return InterceptorUtil.md5Decode32(content);
    }

    public static boolean fileIsExists(String path) {
        // Returns true for a folder as well as a file, since File.exists does not tell them apart.
        return new File(path).exists();
    }

    /**
     * A file is deleted; a folder is emptied and kept, so callers can write into it next.
     */
    public static void deleteFile(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    // The recursion empties a subfolder first, because File.delete removes a
                    // folder only when it is empty; the delete after it then removes the emptied
                    // subfolder.
                    deleteFile(f);
                    f.delete();
                }
            }
        } else {
            file.delete();
        }
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static PackageInfo packageInfo(Context context, String pkg) {
        try {
            return context.getPackageManager().getPackageInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Null means not installed; the callers turn it into false, 0 or an empty string.
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context, context.getPackageName());
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context, context.getPackageName());
        return info == null ? "" : info.versionName;
    }

    public static String toURLEncoded(String text) {
        if (text == null) {
            return "";
        }
        try {
            // Form encoding turns "a b&c" into "a+b%26c"; UTF-8 is always supported, so returning
            // text unchanged is only a fallback.
            return URLEncoder.encode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    public static boolean isWeixinAvilible(Context context) {
        // Detects the app solely by whether this package name is installed, and isAliPayInstalled
        // does the same for its package.
        return packageInfo(context, "com.tencent.mm") != null;
    }

    public static boolean isAliPayInstalled(Context context) {
        return packageInfo(context, "com.eg.android.AlipayGphone") != null;
    }

    /**
     * Value of key in url's query ("a://b?k=v&k2=v2"), "" when absent.
     */
    public static String getValueByName(String url, String key) {
        int q = url.indexOf('?');
        for (String pair : url.substring(q + 1).split("&")) {
            if (pair.startsWith(key + "=")) {
                return pair.substring(key.length() + 1);
            }
        }
        return "";
    }

    /**
     * Loads a link on the page's own host in the web view; a link to another site goes to the
     * browser, so pages there never reach the view's JavaScript bridge.
     */
    public static void openLink(WebView view, String url, String pageUrl) {
        String host = Uri.parse(pageUrl).getHost();
        // Hosts must match exactly, so a subdomain of the page's host counts as another site, and
        // a page URL without a host sends every link out.
        if (host != null && host.equals(Uri.parse(url).getHost())) {
            view.loadUrl(url);
        } else {
            try {
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                // When no app can open the link, it is only logged.
                LogUtil.e("Util", "URL:" + url);
            }
        }
    }

    /**
     * Saves the first frame of the video at videoPath as a JPEG at jpgPath.
     */
    public static Bitmap getVideoThumb(String videoPath, String jpgPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            Bitmap bitmap = retriever.getFrameAtTime();
            if (bitmap != null) {
                File out = new File(jpgPath);
                // Creates any missing folders for jpgPath; a write failure falls to the catch, and
                // the method then returns null even though a frame was read.
                out.getParentFile().mkdirs();
                try (FileOutputStream os = new FileOutputStream(out)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
                }
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                // Released in finally on every path, including when setDataSource throws for a bad
                // path.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        if (bmp == null) {
            return null;
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality 100 has no effect; recycling happens only after
        // compress, so the bitmap stays readable while it is encoded.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }

    /**
     * Reports to the event log which of Constant.permissions the class screen holds.
     */
    public static void event(Activity activity, String classHourId, String childId, String tencentId) {
        StringBuilder msg = new StringBuilder();
        for (String permission : Constant.permissions) {
            // Each entry becomes its last dotted part, its status and ';', so a granted
            // "android.permission.CAMERA" gives "CAMERA:true;".
            msg.append(permission.substring(permission.lastIndexOf('.') + 1)).append(':')
                    .append(EasyPermissions.hasPermissions(activity, permission)).append(';');
        }
        OkhttpUtils.event(classHourId, childId, tencentId, "permission", msg.toString());
    }
}

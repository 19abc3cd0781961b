// Stand-in for the JPush SDK's JPushInterface: there is no push service here, so these calls do nothing.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void setDebugMode(boolean enable) {
    }

    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }
}

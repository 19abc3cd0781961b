package com.example.teduparent.Constant;

import android.Manifest;

public class Constant {
    // Tencent Cloud SDKAppID of the school's account: placeholder, set the real one for a release.
    public static final int SDK_APPID = 1400000000;

    public static String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };
    public static final int RC_PERMISSIONS = 222;

    // reserveLogin: 1 once the trial-class dialog was shown in this process; reserveLoginNo: 1 once
    // the home page was shown logged out.
    public static int reserveLogin = 0;
    public static int reserveLoginNo = 0;
}

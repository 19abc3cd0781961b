// Stand-in for Tencent IM v1's TIMUserStatusListener (the in-process stand-in never signs a user out).
package com.tencent.imsdk;

public interface TIMUserStatusListener {
    void onForceOffline();

    void onUserSigExpired();
}

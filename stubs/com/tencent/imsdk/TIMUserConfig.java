// Stand-in for Tencent IM v1's TIMUserConfig: the group event listener for the user who logs in
// (nobody is ever forced offline here, so the status listener is not kept).
package com.tencent.imsdk;

public class TIMUserConfig {
    TIMGroupEventListener groupEventListener;

    public TIMUserConfig setUserStatusListener(TIMUserStatusListener listener) {
        return this;
    }

    public TIMUserConfig setGroupEventListener(TIMGroupEventListener listener) {
        groupEventListener = listener;
        return this;
    }
}

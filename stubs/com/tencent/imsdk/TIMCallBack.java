// Stand-in for Tencent IM v1's TIMCallBack: outcome of a request without a value.
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}

// Stand-in for Tencent IM v1's TIMValueCallBack: outcome of a request with a value.
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T value);
}

// Stand-in for Tencent IM v1's TIMMessageUpdateListener: this user's messages once sent.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageUpdateListener {
    boolean onMessagesUpdate(List<TIMMessage> messages);
}

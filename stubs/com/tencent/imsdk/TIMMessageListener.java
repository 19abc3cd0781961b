// Stand-in for Tencent IM v1's TIMMessageListener: messages that arrive; returning true stops later listeners.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> messages);
}

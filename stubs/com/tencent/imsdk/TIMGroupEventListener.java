// Stand-in for Tencent IM v1's TIMGroupEventListener: told when a group's membership changes.
package com.tencent.imsdk;

public interface TIMGroupEventListener {
    void onGroupTipsEvent(TIMGroupTipsElem elem);
}

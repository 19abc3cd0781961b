// Stand-in for Tencent IM v1's TIMConversationType.
package com.tencent.imsdk;

public enum TIMConversationType {
    Group
}

// Stand-in for Tencent IM v1's TIMElem: base of a message's elements.
package com.tencent.imsdk;

public class TIMElem {
}

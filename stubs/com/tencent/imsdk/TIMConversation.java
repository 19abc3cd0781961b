// Stand-in for Tencent IM v1's TIMConversation: sending succeeds for a member of the group, stamps
// the logged-in user as sender and hands the message to the message-update listeners.
package com.tencent.imsdk;

public class TIMConversation {
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.peer = peer;
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        TIMManager m = TIMManager.getInstance();
        if (!TIMGroupManager.getInstance().isMember(peer, m.loginUser)) {
            m.post(() -> callback.onError(10007, "not a group member"));
            return;
        }
        msg.sender = m.loginUser;
        m.post(() -> {
            callback.onSuccess(msg);
            m.sent(msg);
        });
    }
}

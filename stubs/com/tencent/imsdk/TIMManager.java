// Stand-in for Tencent IM v1's TIMManager (the real SDK needs its native library and Tencent's
// servers): an in-process IM. login succeeds for any non-empty id once init has run; callbacks are
// posted on the main looper. Messages from others have no server to come from, so
// deliver(groupId, sender, texts...) makes text messages from `sender` arrive in that group in one
// batch, as the service hands over several new messages at once: it reaches the message listeners (in order, stopping at one that returns true) when the logged-in user is a member.
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<TIMMessageListener> messageListeners = new ArrayList<>();
    private final List<TIMMessageUpdateListener> updateListeners = new ArrayList<>();
    private boolean initialized;
    private TIMUserConfig userConfig = new TIMUserConfig();
    String loginUser;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public boolean init(Context context, TIMSdkConfig config) {
        initialized = true;
        return true;
    }

    public void setUserConfig(TIMUserConfig config) {
        userConfig = config;
    }

    public void addMessageListener(TIMMessageListener listener) {
        messageListeners.add(listener);
    }

    public void addMessageUpdateListener(TIMMessageUpdateListener listener) {
        updateListeners.add(listener);
    }

    public void login(String identifier, String userSig, TIMCallBack callback) {
        if (!initialized) {
            post(() -> callback.onError(6013, "sdk not initialized"));
        } else if (identifier == null || identifier.isEmpty()) {
            post(() -> callback.onError(6017, "invalid identifier"));
        } else {
            loginUser = identifier;
            post(callback::onSuccess);
        }
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer);
    }

    /** Test hook: text messages from {@code sender} arrive together in group {@code groupId}. */
    public void deliver(String groupId, String sender, String... texts) {
        if (loginUser == null || !TIMGroupManager.getInstance().isMember(groupId, loginUser)) {
            return;
        }
        List<TIMMessage> batch = new ArrayList<>();
        for (String text : texts) {
            TIMTextElem elem = new TIMTextElem();
            elem.setText(text);
            TIMMessage msg = new TIMMessage();
            msg.addElement(elem);
            msg.sender = sender;
            batch.add(msg);
        }
        post(() -> {
            for (TIMMessageListener l : new ArrayList<>(messageListeners)) {
                if (l.onNewMessages(batch)) break;
            }
        });
    }

    /** Test hook: a fresh IM, as in a new process (Robolectric keeps statics between tests). */
    public void reset() {
        messageListeners.clear();
        updateListeners.clear();
        loginUser = null;
        TIMGroupManager.getInstance().groups.clear();
    }

    void sent(TIMMessage msg) {
        for (TIMMessageUpdateListener l : new ArrayList<>(updateListeners)) {
            if (l.onMessagesUpdate(Collections.singletonList(msg))) break;
        }
    }

    void groupChanged(String groupId) {
        TIMGroupEventListener l = userConfig.groupEventListener;
        if (l != null) {
            post(() -> l.onGroupTipsEvent(new TIMGroupTipsElem(groupId)));
        }
    }

    void post(Runnable r) {
        main.post(r);
    }
}

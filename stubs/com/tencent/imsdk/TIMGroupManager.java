// Stand-in for Tencent IM v1's TIMGroupManager: groups kept in process; joining adds the logged-in
// user (any group id is accepted and created on first join), quitting removes them, and each change
// is told to the user's group event listener. Callbacks are posted on the main looper.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();
    final Map<String, Set<String>> groups = new HashMap<>();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    public void applyJoinGroup(String groupId, String reason, TIMCallBack callback) {
        TIMManager m = TIMManager.getInstance();
        if (m.loginUser == null) {
            m.post(() -> callback.onError(6014, "not logged in"));
            return;
        }
        groups.computeIfAbsent(groupId, k -> new LinkedHashSet<>()).add(m.loginUser);
        m.post(callback::onSuccess);
        m.groupChanged(groupId);
    }

    public void quitGroup(String groupId, TIMCallBack callback) {
        TIMManager m = TIMManager.getInstance();
        if (!isMember(groupId, m.loginUser)) {
            m.post(() -> callback.onError(10007, "not a group member"));
            return;
        }
        groups.get(groupId).remove(m.loginUser);
        m.post(callback::onSuccess);
        m.groupChanged(groupId);
    }

    public void getGroupMembers(String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> callback) {
        TIMManager m = TIMManager.getInstance();
        Set<String> members = groups.get(groupId);
        if (members == null) {
            m.post(() -> callback.onError(10010, "group not found"));
            return;
        }
        List<TIMGroupMemberInfo> list = new ArrayList<>();
        for (String user : members) {
            list.add(new TIMGroupMemberInfo(user));
        }
        m.post(() -> callback.onSuccess(list));
    }

    boolean isMember(String groupId, String user) {
        Set<String> members = groups.get(groupId);
        return user != null && members != null && members.contains(user);
    }
}

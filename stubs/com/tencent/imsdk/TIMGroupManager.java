/* Replacement for the Tencent IM SDK v4 (not served; native and networked): in-process IM, only the members the app calls. */
package com.tencent.imsdk;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Groups and their members, kept in this process. */
public class TIMGroupManager {
    private static final TIMGroupManager instance = new TIMGroupManager();
    private final Map<String, Set<String>> groups = new HashMap<>();

    public static TIMGroupManager getInstance() {
        return instance;
    }

    public static class CreateGroupParam {
        final String type;
        final String name;
        String groupId;

        public CreateGroupParam(String type, String name) {
            this.type = type;
            this.name = name;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }
    }

    public synchronized void createGroup(CreateGroupParam param, TIMValueCallBack<String> callback) {
        if (groups.containsKey(param.groupId)) {
            callback.onError(10025, "group id has been used");
            return;
        }
        Set<String> members = new HashSet<>();
        members.add(TIMManager.getInstance().getLoginUser());
        groups.put(param.groupId, members);
        callback.onSuccess(param.groupId);
    }

    /**
     * The stand-in's server side: the back end creates a group with no members, as the real server creates a
     * room's group (AVChatRoom).
     */
    public synchronized void createGroupAsServer(String groupId) {
        groups.put(groupId, new HashSet<>());
    }

    synchronized boolean isMember(String groupId, String user) {
        Set<String> members = groups.get(groupId);
        return members != null && members.contains(user);
    }

    synchronized void clear() {
        groups.clear();
    }

    public synchronized void deleteGroup(String groupId, TIMCallBack callback) {
        if (groups.remove(groupId) == null) callback.onError(10010, "group not found");
        else callback.onSuccess();
    }

    public synchronized void applyJoinGroup(String groupId, String reason, TIMCallBack callback) {
        Set<String> members = groups.get(groupId);
        if (members == null) {
            callback.onError(10010, "group not found");
            return;
        }
        members.add(TIMManager.getInstance().getLoginUser());
        callback.onSuccess();
    }

    public synchronized void quitGroup(String groupId, TIMCallBack callback) {
        Set<String> members = groups.get(groupId);
        if (members == null || !members.remove(TIMManager.getInstance().getLoginUser())) {
            callback.onError(10007, "not a member");
            return;
        }
        callback.onSuccess();
    }
}

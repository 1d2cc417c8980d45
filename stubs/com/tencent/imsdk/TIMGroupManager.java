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
    /** groups the server made that no one has created as their owner yet */
    private final Set<String> unclaimed = new HashSet<>();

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

    /** A new group with its creator in it; the group the server made for the creator's room is taken over. */
    public synchronized void createGroup(CreateGroupParam param, TIMValueCallBack<String> callback) {
        if (groups.containsKey(param.groupId) && !unclaimed.remove(param.groupId)) {
            callback.onError(10025, "group id has been used");
            return;
        }
        groups.computeIfAbsent(param.groupId, k -> new HashSet<>()).add(TIMManager.getInstance().getLoginUser());
        callback.onSuccess(param.groupId);
    }

    /**
     * The stand-in's server side: the back end creates a group with no members, as the real server creates a
     * room's group (AVChatRoom); the room's host creating it (createGroup) takes it over.
     */
    public synchronized void createGroupAsServer(String groupId) {
        groups.put(groupId, new HashSet<>());
        unclaimed.add(groupId);
    }

    synchronized boolean isMember(String groupId, String user) {
        Set<String> members = groups.get(groupId);
        return members != null && members.contains(user);
    }

    synchronized void clear() {
        groups.clear();
        unclaimed.clear();
    }

    public synchronized void deleteGroup(String groupId, TIMCallBack callback) {
        unclaimed.remove(groupId);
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

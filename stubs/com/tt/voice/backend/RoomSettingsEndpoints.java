/* Back-end stand-in: creating a room and its settings (RoomApi2 of com.quararen.base.service.api): name, cover, notice,
   password, mic mode, label, topic, background, the host's hat, the admins and the blacklist, answered from BackendState. */
package com.tt.voice.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class RoomSettingsEndpoints {

    static void register(Backend backend) {
        // RoomApi2.createChat(name, icon, backdrop, type, way, password, note, label, topic, hat): my party room
        backend.on("chat2002/chat_create", (params, state) -> create(params, state, "party"));

        // RoomApi2.createRadioChat(name, icon, note, label, backdrop): my radio room
        backend.on("chat2006/radio_chat_create", (params, state) -> create(params, state, "radio"));

        // RoomApi2.setChat(room_id, name, icon, backdrop, type, way, password, note, label, topic): the host or an admin changes the room
        backend.on("chat1011/chat_set", (params, state) -> {
            set(MicEndpoints.managed(params, state), params);
            return new HashMap<>();
        });

        // RoomApi2.setRadioChat(room_id, name, icon, note, label, type, backdrop): type is the radio room's mic mode
        backend.on("chat2007/radio_chat_set", (params, state) -> {
            BackendState.Room room = MicEndpoints.managed(params, state);
            set(room, params);
            room.micMode = Integer.parseInt(params.get("type"));
            return new HashMap<>();
        });

        // RoomApi2.getChatInfo(room_id): the room's settings
        backend.on("chat2006/chat_info", (params, state) -> RoomEndpoints.hostInfo(RoomEndpoints.room(params, state)));

        // RoomApi2.getRoomLabels(), getRadioRoomLabels(): the labels a host picks from
        backend.on("chat1008/get_room_label", (params, state) -> labels(state.partyLabels));
        backend.on("chat2006/radio_room_label", (params, state) -> labels(state.radioLabels));

        // RoomApi2.getDeployList(type): the topics (0) or backgrounds (1) offered
        backend.on("new2009/get_deploy_list", (params, state) ->
                state.deployLists.getOrDefault(params.get("type"), new ArrayList<>()));

        // RoomApi2.switchHat(type, room_id): type 0 shows the host's hat, 1 hides it
        backend.on("new2009/hat_switch", (params, state) -> {
            hosted(params, state).hat = "0".equals(params.get("type"));
            return new HashMap<>();
        });

        // RoomApi2.getRoomUserList(room_id): the admins, and the others in the room who could be one
        backend.on("chat2006/room_user_list", (params, state) -> {
            BackendState.Room room = hosted(params, state);
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            List<Map<String, Object>> admins = new ArrayList<>();
            List<Map<String, Object>> users = new ArrayList<>();
            for (String id : room.admins) admins.add(RoomEndpoints.user(room, id, me, state));
            for (String id : room.members) {
                if (!room.admins.contains(id) && !id.equals(RoomEndpoints.hostId(room))) users.add(RoomEndpoints.user(room, id, me, state));
            }
            return Map.of("manager_list", admins, "user_list", users);
        });

        // RoomApi2.operateManager(room_id, user_id): makes the user an admin, or no longer one; at most ten
        backend.on("chat2006/manager_operate", (params, state) -> {
            BackendState.Room room = hosted(params, state);
            String userId = params.get("user_id");
            if (room.admins.remove(userId)) return Map.of("user_role", 0);
            if (room.admins.size() >= 10) throw new Backend.ApiError(10003, "管理员已满");
            room.admins.add(userId);
            return Map.of("user_role", 1);
        });

        // RoomApi2.searchManager(room_id, keyword): the users in the room whose ID or nickname has the keyword
        backend.on("chat2006/manager_search", (params, state) -> {
            BackendState.Room room = hosted(params, state);
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            String keyword = params.get("keyword");
            List<Map<String, Object>> found = new ArrayList<>();
            for (String id : room.members) {
                BackendState.Account account = state.account(id);
                if (account != null && !id.equals(me.userId) && (id.contains(keyword) || account.nickname.contains(keyword))) {
                    found.add(RoomEndpoints.user(room, id, me, state));
                }
            }
            return found;
        });

        // RoomApi2.getBlackList(token): the users I blocked
        backend.on("chat1011/black_list", (params, state) -> {
            List<Map<String, Object>> users = new ArrayList<>();
            for (String id : ProfileEndpoints.signedIn(params, state).blocked) {
                BackendState.Account account = state.account(id);
                if (account != null) users.add(ImPosts.user(account));
            }
            return users;
        });

        // RoomApi2.removeBlack(user_id): I unblock the user
        backend.on("chat1003/black_remove", (params, state) -> {
            ProfileEndpoints.signedIn(params, state).blocked.remove(params.get("user_id"));
            return new HashMap<>();
        });
    }

    /** a new room of mine of that kind, with the settings asked; one of each kind */
    private static Object create(Map<String, String> params, BackendState state, String kind) {
        BackendState.Account me = ProfileEndpoints.signedIn(params, state);
        if (state.hostedRoom(me.userId, kind) != null) throw new Backend.ApiError(10004, "您已创建过房间");
        BackendState.Room room = state.addRoom(kind, params.get("name"), me.nickname, 0);
        room.hostId = me.userId;
        room.hostFace = me.face;
        set(room, params);
        return Map.of("room_id", String.valueOf(room.id), "agora_token", "");
    }

    private static void set(BackendState.Room room, Map<String, String> params) {
        room.name = params.get("name");
        room.icon = params.get("icon");
        room.backdrop = params.getOrDefault("backdrop", "");
        room.note = params.getOrDefault("note", "");
        room.label = params.getOrDefault("label", "");
        if (params.containsKey("way")) room.micMode = Integer.parseInt(params.get("way"));
        if (params.containsKey("password")) {
            room.password = params.get("password");
            room.locked = !room.password.isEmpty();
        }
        if (params.containsKey("topic")) room.topic = params.get("topic");
        if (params.containsKey("hat")) room.hat = "0".equals(params.get("hat"));
    }

    /** the room, which only its host may set */
    private static BackendState.Room hosted(Map<String, String> params, BackendState state) {
        BackendState.Room room = RoomEndpoints.room(params, state);
        if (!ProfileEndpoints.signedIn(params, state).userId.equals(RoomEndpoints.hostId(room))) {
            throw new Backend.ApiError(10001, "您没有该权限哦");
        }
        return room;
    }

    private static List<Map<String, String>> labels(Map<String, String> labels) {
        List<Map<String, String>> list = new ArrayList<>();
        labels.forEach((id, name) -> list.add(Map.of("id", id, "name", name)));
        return list;
    }
}

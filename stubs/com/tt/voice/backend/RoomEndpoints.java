/* Back-end stand-in: entering a voice room (RoomApi2 of com.quararen.base.service.api): the join and its password
   rule, the room's details, my place in it, the host and the seats, answered from the rooms in BackendState. */
package com.tt.voice.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class RoomEndpoints {
    /** seats on a party room's mic */
    static final int SEATS = 8;

    static void register(Backend backend) {
        // RoomApi2.joinChat(room_id, password): a locked room wants its password; the user is then in the room
        backend.on("new2009/chat_join", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            BackendState.Room room = room(params, state);
            if (room.locked && !room.password.equals(params.get("password"))) throw new Backend.ApiError(10000, "房间密码错误");
            state.enter(room, me.userId);
            return joinChat(room);
        });

        // RoomApi2.getHouseInfo(room_id): the room's details as the join gives them
        backend.on("new2009/house_info", (params, state) -> joinChat(room(params, state)));

        // RoomApi2.closeChat(room_id, user_id, type): where the user stands in the room (1 on entering)
        backend.on("chat2004/chat_close", (params, state) -> new HashMap<>());

        // RoomApi2.getConsumerInfo(room_id): my rights and balance in the room
        backend.on("new2009/consumer_info", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            BackendState.Room room = room(params, state);
            Map<String, Object> info = new HashMap<>();
            info.put("type", 0);
            info.put("is_manager", 0);
            info.put("balance", me.diamonds);
            info.put("is_first", 1);
            info.put("is_follow", room.collectedBy.contains(me.userId) ? 1 : 0);
            info.put("is_guard", -1);
            info.put("mic_speaking", false);
            info.put("headline_cost", "");
            info.put("egg_control", "");
            return info;
        });

        // RoomApi2.getHouseOwnerInfo(room_id): the host as a user
        backend.on("make2010/house_owner_info", (params, state) -> host(room(params, state)));

        // RoomApi2.getPitInfo(room_id): the seats, empty ones with no user
        backend.on("new2009/pit_info", (params, state) -> {
            List<Map<String, Object>> seats = new ArrayList<>();
            for (int i = 1; i <= SEATS; i++) {
                Map<String, Object> seat = new HashMap<>();
                seat.put("type", i);
                seat.put("nickname", "");
                seat.put("face", "");
                seats.add(seat);
            }
            return seats;
        });

        // RoomApi2.getRedPacketBaseData(room_id): the red packets not yet grabbed
        backend.on("red_packet2006/getBaseData", (params, state) -> Map.of("collections", new ArrayList<>()));
    }

    private static BackendState.Room room(Map<String, String> params, BackendState state) {
        BackendState.Room room = state.room(params.get("room_id"));
        if (room == null) throw new Backend.ApiError(1008, "房间已关闭");
        return room;
    }

    private static Map<String, Object> host(BackendState.Room room) {
        Map<String, Object> host = new HashMap<>();
        host.put("user_id", room.id);
        host.put("nickname", room.hostNick);
        host.put("face", room.hostFace);
        host.put("state", 1);
        return host;
    }

    private static Map<String, Object> joinChat(BackendState.Room room) {
        Map<String, Object> info = new HashMap<>();
        info.put("name", room.name);
        info.put("backdrop", "");
        info.put("type", 1);
        info.put("way", room.locked ? 1 : 0);
        info.put("note", room.topic);
        info.put("online_int", room.online);
        info.put("popularity_int", (long) room.online);
        info.put("room_good_number", room.id);
        info.put("roomId", String.valueOf(room.id));
        info.put("guard_first", "");
        info.put("host_id", String.valueOf(room.id));
        info.put("icon", room.icon);
        info.put("password", "");
        info.put("room_topic", room.topic);
        info.put("system_note", "");
        Map<String, Object> pk = new HashMap<>();
        pk.put("pk_punishment", "");
        pk.put("experience", "");
        Map<String, Object> bean = new HashMap<>();
        bean.put("room_type", 1);
        bean.put("agora_token", "");
        bean.put("host_info", info);
        bean.put("mic_list", new ArrayList<>());
        bean.put("pk_info", pk);
        return bean;
    }
}

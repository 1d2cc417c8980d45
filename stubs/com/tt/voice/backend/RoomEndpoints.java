/* Back-end stand-in: a voice room (RoomApi2 of com.quararen.base.service.api, ApiService's follow and block): the join
   and its password rule, the reconnection, the room's details, my place in it, the host, the seats and the users in it, leaving,
   collecting, following, a user's card, blocking, reporting and closing, whether I may speak in its chat, answered from the rooms in BackendState;
   the mic's own calls are MicEndpoints. */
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
            return joinChat(state, room);
        });

        // RoomApi2.reconnectChat(room_id): back after a lost connection; type 1: the server put me out of the room meanwhile,
        // the app joins it again with its password
        backend.on("chat1006/chat_reconnection", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            BackendState.Room room = room(params, state);
            return Map.of("type", room.members.contains(me.userId) ? 0 : 1, "unique_id", me.userId, "password", room.password);
        });

        // RoomApi2.getHouseInfo(room_id): the room's details as the join gives them
        backend.on("new2009/house_info", (params, state) -> joinChat(state, room(params, state)));

        // RoomApi2.closeChat(room_id, user_id, type 1), closeRadioChat(room_id): the user leaves the room, or the radio room
        Backend.Endpoint close = (params, state) -> {
            BackendState.Room room = state.room(params.get("room_id"));
            if (room != null) state.leave(room, ProfileEndpoints.signedIn(params, state).userId);
            return new HashMap<>();
        };
        backend.on("chat2004/chat_close", close);
        backend.on("chat2006/radio_chat_close", close);

        // RoomApi2.getRoomListInfo(room_id): the users in the room, in the order they came in
        backend.on("chat2009/room_list_info", (params, state) -> {
            BackendState.Room room = room(params, state);
            List<Map<String, Object>> users = new ArrayList<>();
            for (String id : room.members) users.add(user(room, id, ProfileEndpoints.signedIn(params, state), state));
            return users;
        });

        // RoomApi2.getCachedSingleInfo(room_id, user_id): a user's card
        backend.on("chat2006/single_info", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            Map<String, Object> card = user(room(params, state), params.get("user_id"), me, state);
            card.put("gift_num", 0);
            card.put("label_url", "");
            card.put("gift_wall", new ArrayList<>());
            return card;
        });

        // ApiService.operateFollower(token, follower_id): follows the user, or stops
        backend.on("friends1002/follower_operate", (params, state) -> {
            boolean follows = state.toggleFollow(ProfileEndpoints.signedIn(params, state).userId, params.get("follower_id"));
            return Map.of("is_follow", follows ? 1 : 0, "content", "");
        });

        // RoomApi2.collectChat(room_id): collects the room, or stops; type 0 collected, is_send 1 tells the room
        backend.on("chat1011/chat_collect", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            BackendState.Room room = room(params, state);
            if (room.collectedBy.remove(me.userId)) return Map.of("type", 1, "is_send", 0);
            room.collectedBy.add(me.userId);
            return Map.of("type", 0, "is_send", 1);
        });

        // ApiService.operateBlacklist(user_id, room_id): I block the user
        backend.on("chat2006/black_operate", (params, state) -> {
            ProfileEndpoints.signedIn(params, state).blocked.add(params.get("user_id"));
            return new HashMap<>();
        });

        // RoomApi2.reportChat(id, report_object, type): a report on a room (0) or a user (1)
        backend.on("chat2006/chat_report", (params, state) -> {
            String me = ProfileEndpoints.signedIn(params, state).userId;
            synchronized (state) {
                state.reports.add(new String[]{me, params.get("id"), params.get("report_object"), params.get("type")});
            }
            return new HashMap<>();
        });

        // RoomApi2.closeSocietyChat(room_id): the host closes the room; what it came to
        backend.on("chat2004/sociaty_chat_close", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            BackendState.Room room = room(params, state);
            if (!me.userId.equals(hostId(room))) throw new Backend.ApiError(10001, "您没有该权限哦");
            state.closeRoom(room);
            Map<String, Object> finish = new HashMap<>();
            finish.put("icon", room.icon);
            finish.put("live_time", "0");
            finish.put("diamonds", "0");
            finish.put("visitor_num", String.valueOf(room.members.size()));
            return finish;
        });

        // RoomApi2.closeSuperRoom(room_id): a super admin closes any room
        backend.on("chat2002/super_room_close", (params, state) -> {
            BackendState.Room room = room(params, state);
            if (ProfileEndpoints.signedIn(params, state).superManager != 1) throw new Backend.ApiError(10001, "您没有该权限哦");
            state.closeRoom(room);
            return new HashMap<>();
        });

        // RoomApi2.getConsumerInfo(room_id): my rights and balance in the room
        backend.on("new2009/consumer_info", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            BackendState.Room room = room(params, state);
            Map<String, Object> info = new HashMap<>();
            int seat = room.seatOf(me.userId);
            info.put("type", seat);
            info.put("status", seat == 0 ? 0 : status(room.seats[seat - 1]));
            info.put("speak", room.silenced.contains(me.userId) ? 1 : 0);
            info.put("is_manager", manager(room, me.userId));
            info.put("screen", room.screenClosed ? 1 : 0);
            info.put("super_manager", me.superManager);
            info.put("balance", me.diamonds);
            info.put("is_first", 1);
            info.put("is_follow", room.collectedBy.contains(me.userId) ? 1 : 0);
            info.put("is_guard", GuardEndpoints.isGuard(room, me.userId) ? 0 : -1);
            info.put("mic_speaking", false);
            info.put("headline_cost", "");
            info.put("egg_control", "");
            return info;
        });

        // RoomApi2.getHouseOwnerInfo(room_id): the host as a user
        backend.on("make2010/house_owner_info", (params, state) -> host(room(params, state)));

        // RoomApi2.getPitInfo(room_id): the seats; user_id 0 an empty seat, -1 a locked one
        backend.on("new2009/pit_info", (params, state) -> {
            BackendState.Room room = room(params, state);
            List<Map<String, Object>> seats = new ArrayList<>();
            for (int i = 0; i < room.seats.length; i++) {
                BackendState.Seat on = room.seats[i];
                BackendState.Account account = on.userId.isEmpty() ? null : state.account(on.userId);
                Map<String, Object> seat = account == null ? new HashMap<>() : ImPosts.user(account);
                if (account == null) {
                    seat.put("user_id", on.locked ? -1 : 0);
                    seat.put("nickname", "");
                    seat.put("face", "");
                }
                seat.put("type", i + 1);
                seat.put("status", status(on));
                seat.put("countdown", on.countdown);
                seat.put("mike", on.charm);
                seats.add(seat);
            }
            return seats;
        });

        // RoomApi2.verifyChatText(room_id, content): whether I may speak in the room's chat; speak 1 silenced (no end set)
        backend.on("welfare2005/chat_verify", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            return Map.of("speak", room(params, state).silenced.contains(me.userId) ? 1 : 0, "time", "", "type", 0);
        });

        // RoomApi2.reportSpeak(room_id, content): I said something in the room: kept for its history; no toast comes of it
        backend.on("radio2006/speakReport", (params, state) -> {
            said(room(params, state), ProfileEndpoints.signedIn(params, state), params.get("content"));
            return Map.of("isShow_toast", false, "text", "");
        });

        // RoomApi2.getConversationHistory(room_id): what was said in the room, the newest first, twenty at most
        backend.on("radio2006/historyConversation", (params, state) -> {
            BackendState.Room room = room(params, state);
            List<String[]> said;
            synchronized (room) {
                said = new ArrayList<>(room.said);
            }
            List<Map<String, Object>> history = new ArrayList<>();
            for (String[] line : said) {
                BackendState.Account who = state.account(line[0]);
                history.add(0, Map.of("room_id", room.id, "user_id", Integer.parseInt(who.userId), "nickname", who.nickname,
                        "face", who.face, "content", line[1], "wealth_level", state.level(who.userId, true),
                        "charm_level", state.level(who.userId, false)));
            }
            return history.subList(0, Math.min(20, history.size()));
        });
    }

    /** the account said {@code content} in the room's chat */
    static void said(BackendState.Room room, BackendState.Account account, String content) {
        synchronized (room) {
            room.said.add(new String[]{account.userId, content});
        }
    }

    static BackendState.Room room(Map<String, String> params, BackendState state) {
        BackendState.Room room = state.room(params.get("room_id"));
        if (room == null) throw new Backend.ApiError(1008, "房间已关闭");
        return room;
    }

    private static Map<String, Object> host(BackendState.Room room) {
        Map<String, Object> host = new HashMap<>();
        host.put("user_id", Integer.parseInt(hostId(room)));
        host.put("nickname", room.hostNick);
        host.put("face", room.hostFace);
        host.put("state", 1);
        return ImPosts.levels(host);
    }

    /** is_manager: 2 the host, 1 an admin, 0 a visitor */
    static int manager(BackendState.Room room, String userId) {
        return userId.equals(hostId(room)) ? 2 : room.admins.contains(userId) ? 1 : 0;
    }

    /** a seat's mic: 2 banned, 1 muted by its user, 0 open */
    private static int status(BackendState.Seat seat) {
        return seat.banned ? 2 : seat.muted ? 1 : 0;
    }

    static String hostId(BackendState.Room room) {
        return room.hostId != null ? room.hostId : String.valueOf(room.id);
    }

    /** A user as the room shows them (UserInfo): auth 2 is the host, user_role as is_manager, type their seat;
     *  is_follow whether I follow them. */
    static Map<String, Object> user(BackendState.Room room, String userId, BackendState.Account me, BackendState state) {
        BackendState.Account account = state.account(userId);
        if (account == null && !userId.equals(hostId(room))) throw new Backend.ApiError(10002, "用户不存在");
        Map<String, Object> user = account == null ? host(room) : ImPosts.user(account);
        user.put("good_number", Integer.parseInt(userId));
        user.put("auth", userId.equals(hostId(room)) ? 2 : 0);
        user.put("user_role", manager(room, userId));
        int seat = room.seatOf(userId);
        user.put("type", seat);
        user.put("status", seat == 0 ? 0 : status(room.seats[seat - 1]));
        user.put("speak", room.silenced.contains(userId) ? 1 : 0);
        user.put("is_follow", state.follows(me.userId, userId) ? 1 : 0);
        user.put("fans_number", state.fansCount(userId));
        return ImPosts.levels(user);
    }

    private static Map<String, Object> joinChat(BackendState state, BackendState.Room room) {
        Map<String, Object> bean = new HashMap<>();
        bean.put("room_type", "radio".equals(room.kind) ? 2 : 1);
        bean.put("agora_token", "");
        bean.put("host_info", hostInfo(room));
        bean.put("mic_list", new ArrayList<>());
        Map<String, Object> pk = PkEndpoints.info(state, room, state.pk(room));
        pk.remove("red");                                   // the PK's state; the app asks for its teams (pk2011/getTeam)
        pk.remove("blue");
        bean.put("pk_info", pk);
        return bean;
    }

    /** the room as its settings show it (JoinChatBean.HostInfoBean) */
    static Map<String, Object> hostInfo(BackendState.Room room) {
        Map<String, Object> info = new HashMap<>();
        info.put("name", room.name);
        info.put("backdrop", room.backdrop);
        info.put("type", 1);
        info.put("way", room.micMode);
        info.put("note", room.note);
        info.put("online_int", room.online);
        info.put("popularity_int", (long) room.online);
        info.put("room_good_number", room.id);
        info.put("roomId", String.valueOf(room.id));
        info.put("guard_first", "");
        info.put("guard_num", room.guards.keySet().stream().filter(id -> GuardEndpoints.isGuard(room, id)).count());
        info.put("host_id", hostId(room));
        info.put("icon", room.icon);
        info.put("password", room.password);
        info.put("room_topic", room.topic);
        info.put("system_note", "");
        return info;
    }
}

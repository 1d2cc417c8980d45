/* Back-end stand-in: a room's mic seats and its host's controls (RoomApi2 of com.quararen.base.service.api, party and
   radio rooms alike): taking and leaving a seat, applying and the host's audit, muting my mic, inviting, pulling off,
   locking, banning a seat's mic, silencing and kicking a user, closing the public screen, clearing charm and the seats'
   countdown, kept on the room in BackendState. The IM messages for each change are sent by the apps that make it, as
   RoomVm does. */
package com.tt.voice.backend;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class MicEndpoints {
    static void register(Backend backend) {
        // RoomApi2.changeChat / changeRadioChat(room_id, way): way 0 leaves my seat, -1 takes a free one, n takes seat n
        Backend.Endpoint change = (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            BackendState.Room room = RoomEndpoints.room(params, state);
            int way = Integer.parseInt(params.get("way"));
            int mine = room.seatOf(me.userId);
            if (way == 0) {
                if (mine > 0) room.seats[mine - 1].userId = "";
                return micStatus(1, 0, 0);
            }
            int seat = way > 0 ? way : freeSeat(room);
            if (seat == 0) throw new Backend.ApiError(1002, "麦位已满");
            BackendState.Seat target = room.seats[seat - 1];
            if (target.locked) throw new Backend.ApiError(1002, "麦已上锁，无法上麦");
            if (seat != mine && !target.userId.isEmpty()) throw new Backend.ApiError(1002, "该麦位已有人");
            return micStatus(0, sit(room, me.userId, seat), target.banned ? 2 : 0);
        };
        backend.on("chat2002/chat_change", change);
        backend.on("chat2007/radio_chat_change", change);

        // RoomApi2.applyChat / applyRadioChat(room_id): I apply for a seat
        Backend.Endpoint apply = (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            BackendState.Room room = RoomEndpoints.room(params, state);
            if (!room.applicants.contains(me.userId)) room.applicants.add(me.userId);
            return new HashMap<>();
        };
        backend.on("chat/chat_apply", apply);
        backend.on("chat2007/radio_chat_apply", apply);

        // RoomApi2.getChatApplyList / radio(room_id): those who applied, for the host or an admin
        Backend.Endpoint applyList = (params, state) -> {
            BackendState.Room room = managed(params, state);
            List<Map<String, Object>> list = new ArrayList<>();
            for (String id : room.applicants) list.add(ImPosts.user(state.account(id)));
            return Map.of("list", list);
        };
        backend.on("chat2002/chat_apply_list", applyList);
        backend.on("chat2007/radio_chat_apply_list", applyList);

        // RoomApi2.auditChatApply / radio(room_id, type 0 agree 1 deny, user_id): an agreed applicant takes a free seat
        Backend.Endpoint audit = (params, state) -> {
            BackendState.Room room = managed(params, state);
            String user = params.get("user_id");
            if (!room.applicants.remove(user)) throw new Backend.ApiError(1002, "该用户没有申请");
            if (!"0".equals(params.get("type"))) return micStatus(1, 0, 0);
            int seat = freeSeat(room);
            if (seat == 0) throw new Backend.ApiError(1002, "麦位已满");
            return micStatus(0, sit(room, user, seat), room.seats[seat - 1].banned ? 2 : 0);
        };
        backend.on("chat2002/chat_audit_apply", audit);
        backend.on("chat2007/radio_chat_audit_apply", audit);

        // RoomApi2.switchChat(room_id, type): type 1 mutes my mic, 0 opens it, unless my seat's mic is banned
        backend.on("chat/chat_switch", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            BackendState.Room room = RoomEndpoints.room(params, state);
            int mine = room.seatOf(me.userId);
            if (mine == 0) throw new Backend.ApiError(1002, "您不在麦上");
            BackendState.Seat seat = room.seats[mine - 1];
            if (seat.banned && "0".equals(params.get("type"))) throw new Backend.ApiError(1002, "您已被房主禁麦");
            seat.muted = "1".equals(params.get("type"));
            return new HashMap<>();
        });

        // RoomApi2.inviteToChat(room_id, user_id, way): the host or an admin invites a user in the room to the mic
        backend.on("chat1003/chat_invite", (params, state) -> {
            BackendState.Room room = managed(params, state);
            if (!room.members.contains(params.get("user_id"))) throw new Backend.ApiError(1002, "该用户不在房间");
            return micStatus(0, 0, 0);
        });

        // RoomApi2.downMic / downRadioChat(room_id, user_id): the host or an admin pulls a user off the mic
        Backend.Endpoint down = (params, state) -> {
            BackendState.Room room = managed(params, state);
            int seat = room.seatOf(params.get("user_id"));
            if (seat > 0) room.seats[seat - 1].userId = "";
            return micStatus(1, 0, 0);
        };
        backend.on("chat1006/chat_down", down);
        backend.on("chat2007/radio_chat_down", down);

        // RoomApi2.lockChat / lockRadioChat(room_id, way, type): type -1 locks seat way, 0 opens it
        Backend.Endpoint lock = (params, state) -> {
            seat(managed(params, state), params.get("way")).locked = "-1".equals(params.get("type"));
            return micStatus(0, 0, 0);
        };
        backend.on("chat1003/chat_lock", lock);
        backend.on("chat2007/radio_chat_lock", lock);

        // RoomApi2.barleyChat / radio(room_id, user_id, way): bans seat way's mic, or lifts it; type 2 banned, 0 open
        Backend.Endpoint barley = (params, state) -> {
            BackendState.Seat seat = seat(managed(params, state), params.get("way"));
            seat.banned = !seat.banned;
            return micStatus(seat.banned ? 2 : 0, 0, 0);
        };
        backend.on("chat2002/chat_barley", barley);
        backend.on("chat2007/radio_chat_barley", barley);

        // RoomApi2.forbidChat(room_id, user_id, type): type 1 silences the user in the chat, 0 bans their seat's mic;
        // again lifts it; type 0 lifted, else in force
        backend.on("chat2006/chat_forbid", (params, state) -> {
            BackendState.Room room = managed(params, state);
            String user = params.get("user_id");
            if ("1".equals(params.get("type"))) {
                boolean silenced = room.silenced.add(user) || !room.silenced.remove(user);
                return micStatus(silenced ? 1 : 0, 0, 0);
            }
            int seat = room.seatOf(user);
            if (seat == 0) throw new Backend.ApiError(1002, "该用户不在麦上");
            return micStatus(banMic(room.seats[seat - 1]) ? 2 : 0, seat, 0);
        });

        // RoomApi2.kickFromChat(room_id, user_id): the host or an admin puts the user out of the room
        backend.on("chat2006/chat_kick", (params, state) -> {
            BackendState.Room room = managed(params, state);
            if (params.get("user_id").equals(RoomEndpoints.hostId(room))) throw new Backend.ApiError(10001, "您没有该权限哦");
            state.leave(room, params.get("user_id"));
            return new HashMap<>();
        });

        // RoomApi2.closeChatScreen(room_id, type): type 1 closes the public screen, 0 opens it
        backend.on("chat2006/chat_close_screen", (params, state) -> {
            managed(params, state).screenClosed = "1".equals(params.get("type"));
            return new HashMap<>();
        });

        // RoomApi2.clearMic(room_id, way): clears the charm of the host (0), of seat way, or of every seat (9)
        backend.on("chat2004/clear_mike", (params, state) -> {
            BackendState.Room room = managed(params, state);
            int way = Integer.parseInt(params.get("way"));
            if (way == 0 || way == 9) room.hostCharm = 0;
            for (int i = 0; i < room.seats.length; i++) if (way == 9 || way == i + 1) room.seats[i].charm = 0;
            return new HashMap<>();
        });

        // RoomApi2.setWheatDownTime(wheat_str, room_id): wheat_str {"seat": seconds, …} starts the seats' countdown
        backend.on("room2010/set_wheat_down_time", (params, state) -> {
            BackendState.Room room = managed(params, state);
            Map<?, ?> times = new Gson().fromJson(params.get("wheat_str"), Map.class);
            for (Map.Entry<?, ?> time : times.entrySet()) {
                seat(room, String.valueOf(time.getKey())).countdown = ((Number) time.getValue()).intValue();
            }
            return new HashMap<>();
        });
    }

    /** The room of the request, when the user asking is its host or an admin. */
    static BackendState.Room managed(Map<String, String> params, BackendState state) {
        BackendState.Account me = ProfileEndpoints.signedIn(params, state);
        BackendState.Room room = RoomEndpoints.room(params, state);
        if (RoomEndpoints.manager(room, me.userId) == 0) throw new Backend.ApiError(10001, "您没有该权限哦");
        return room;
    }

    /** bans the seat's mic, which shuts it, or lifts the ban; whether it is banned now */
    static boolean banMic(BackendState.Seat seat) {
        seat.banned = !seat.banned;
        if (seat.banned) seat.muted = true;
        return seat.banned;
    }

    private static BackendState.Seat seat(BackendState.Room room, String way) {
        int seat = Integer.parseInt(way);
        if (seat < 1 || seat > room.seats.length) throw new Backend.ApiError(1002, "没有该麦位");
        return room.seats[seat - 1];
    }

    private static int freeSeat(BackendState.Room room) {
        for (int i = 0; i < room.seats.length; i++) {
            if (room.seats[i].userId.isEmpty() && !room.seats[i].locked) return i + 1;
        }
        return 0;
    }

    /** The user moves to the seat, from the one they were on. */
    private static int sit(BackendState.Room room, String userId, int seat) {
        int mine = room.seatOf(userId);
        if (mine > 0) room.seats[mine - 1].userId = "";
        room.seats[seat - 1].userId = userId;
        return seat;
    }

    /** MicStatusBean: type 0 on the mic (or, for bans, the state in force), way the seat, status its mic. */
    private static Map<String, Object> micStatus(int type, int way, int status) {
        Map<String, Object> bean = new HashMap<>();
        bean.put("type", type);
        bean.put("way", way);
        bean.put("status", status);
        bean.put("unique_id", "");
        return bean;
    }
}

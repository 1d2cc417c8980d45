/* Back-end stand-in: a radio room host's guards (RoomApi2's regiment_info, buy_guard, regiment_rank_list): the terms on
   sale (BackendState.guardTerms), a term bought from the buyer's balance (bought again, it adds to the guard's time),
   and the guards ranked by their intimacy, the charm they gave the host in the room over the last seven days. */
package com.tt.voice.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class GuardEndpoints {
    private static final long WEEK = 7 * 24 * 3600_000L;

    static void register(Backend backend) {
        // RoomApi2.getRegimentInfo(room_id): the host, my guard (expire_time in milliseconds), the guards, the terms
        backend.on("chat2006/regiment_info", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            BackendState.Room room = RoomEndpoints.room(params, state);
            Map<String, Object> mine = new HashMap<>();
            mine.put("identity", me.userId.equals(RoomEndpoints.hostId(room)) ? 1 : 0);
            mine.put("grade", 0);
            mine.put("guard", isGuard(room, me.userId) ? 1 : 0);
            mine.put("expire_time", room.guards.getOrDefault(me.userId, 0L) * 1000);
            mine.put("intimacy", intimacy(state, room, me.userId));
            List<Map<String, Object>> terms = new ArrayList<>();
            for (BackendState.GuardTerm term : state.guardTerms) {
                terms.add(Map.of("id", term.id, "trade_name", term.name, "price", String.valueOf(term.price)));
            }
            Map<String, Object> info = new HashMap<>();
            info.put("master_info", ImPosts.host(state, room));
            info.put("user_info", mine);
            info.put("mic_list", rank(state, room));
            info.put("category_list", terms);
            return info;
        });

        // RoomApi2.buyGuard(room_id, type): buys the term (type its id) for the room's host
        backend.on("chat2006/buy_guard", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            BackendState.Room room = RoomEndpoints.room(params, state);
            BackendState.GuardTerm term = null;
            for (BackendState.GuardTerm each : state.guardTerms) if (String.valueOf(each.id).equals(params.get("type"))) term = each;
            if (term == null) throw new Backend.ApiError(10000, "守护类型不存在");
            synchronized (state) {
                if (me.diamonds < term.price) throw new Backend.ApiError(GiftEndpoints.NOT_ENOUGH, "余额不足");
                me.diamonds -= term.price;
                long from = Math.max(BackendState.seconds(), room.guards.getOrDefault(me.userId, 0L));
                room.guards.put(me.userId, from + term.days * 86400L);
            }
            return new HashMap<>();
        });

        // RoomApi2.getRegimentRankList(room_id): the guards by their intimacy (expire_time in seconds)
        backend.on("chat2006/regiment_rank_list", (params, state) ->
                rank(state, RoomEndpoints.room(params, state)));
    }

    /** whether the user guards the room's host now */
    static boolean isGuard(BackendState.Room room, String userId) {
        return room.guards.getOrDefault(userId, 0L) > BackendState.seconds();
    }

    /** the charm the user gave the room's host in the room over the last seven days */
    private static long intimacy(BackendState state, BackendState.Room room, String userId) {
        long since = System.currentTimeMillis() - WEEK;
        long sum = 0;
        synchronized (state) {
            for (BackendState.GiftRecord record : state.giftRecords) {
                if (record.room == room && record.at >= since && record.sender.equals(userId)
                        && record.receiver.equals(RoomEndpoints.hostId(room))) sum += record.value;
            }
        }
        return sum;
    }

    private static List<Map<String, Object>> rank(BackendState state, BackendState.Room room) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, Long> guard : new ArrayList<>(room.guards.entrySet())) {
            BackendState.Account account = state.account(guard.getKey());
            if (account == null || !isGuard(room, guard.getKey())) continue;
            long intimacy = intimacy(state, room, guard.getKey());
            Map<String, Object> row = ImPosts.user(account);
            row.put("user_id", account.userId);
            row.put("grade", 0);
            row.put("intimacy", intimacy);
            row.put("score", String.valueOf(intimacy));
            row.put("expire_time", guard.getValue());
            rows.add(row);
        }
        rows.sort((a, b) -> Long.compare((Long) b.get("intimacy"), (Long) a.get("intimacy")));
        return rows;
    }
}

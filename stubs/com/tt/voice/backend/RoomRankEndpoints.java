/* Back-end stand-in: the room ranks (RoomApi2's room_rank_list, radio_rank_list and radio_external_rank), counted from
   the gifts the server recorded (BackendState.giftRecords): a room's charm (what its users received) and contribution
   (what they gave) by day, week or month, and the radio hosts by the charm they received, by hour, day, week or month. */
package com.tt.voice.backend;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class RoomRankEndpoints {
    static void register(Backend backend) {
        // RoomApi2.getRoomRankList(room_id, type): charm by day 2, week 1, month 6; contribution by day 5, week 4, month 7
        backend.on("chat2002/room_rank_list", (params, state) -> {
            BackendState.Room room = RoomEndpoints.room(params, state);
            String type = params.get("type");
            boolean charm = "2".equals(type) || "1".equals(type) || "6".equals(type);
            long since = since("2".equals(type) || "5".equals(type) ? "day" : "1".equals(type) || "4".equals(type) ? "week" : "month");
            return rank(state, room, record -> record.room == room && record.at >= since, charm, charm ? "魅力值:" : "贡献值:");
        });

        // RoomApi2.getRadioRankList(room_id, type): contribution over the room's whole time 0, by day 1, week 2, month 4
        backend.on("chat2006/radio_rank_list", (params, state) -> {
            BackendState.Room room = RoomEndpoints.room(params, state);
            String type = params.get("type");
            long since = "0".equals(type) ? 0 : since("1".equals(type) ? "day" : "2".equals(type) ? "week" : "month");
            return rank(state, room, record -> record.room == room && record.at >= since, false, "贡献值:");
        });

        // RoomApi2.getRadioExternalRank(anchor_id, type): the radio rooms' hosts by the charm they received, this hour 0,
        // the last hour 1, by day 2, week 3, month 8; a line leads to the host's room; the anchor's own line
        backend.on("chat2006/radio_external_rank", (params, state) -> {
            String type = params.get("type");
            long until = "1".equals(type) ? since("hour") : Long.MAX_VALUE;
            long since = "1".equals(type) ? until - 3_600_000L
                    : since(Map.of("0", "hour", "2", "day", "3", "week").getOrDefault(type, "month"));
            Map<String, Long> charm = new LinkedHashMap<>();
            Map<String, BackendState.Room> rooms = new HashMap<>();
            for (BackendState.Room room : state.rooms("radio")) {
                String host = RoomEndpoints.hostId(room);
                rooms.put(host, room);
                charm.put(host, 0L);
            }
            synchronized (state) {
                for (BackendState.GiftRecord record : state.giftRecords) {
                    if (record.at >= since && record.at < until && record.room != null && rooms.get(record.receiver) == record.room) charm.merge(record.receiver, record.value, Long::sum);
                }
            }
            List<Map<String, Object>> list = rows(state, rooms, charm, "魅力值:");
            for (Map<String, Object> row : list) row.put("isRoom_status", true);
            Map<String, Object> anchor = new HashMap<>();
            for (Map<String, Object> row : list) if (params.get("anchor_id").equals(String.valueOf(row.get("user_id")))) anchor = row;
            return Map.of("anchor", anchor, "list", list);
        });
    }

    /** The users of the records that pass, by what they received ({@code byReceiver}) or gave, the most first; the total. */
    private static Map<String, Object> rank(BackendState state, BackendState.Room room, Predicate<BackendState.GiftRecord> counts,
                                            boolean byReceiver, String prefix) {
        Map<String, Long> totals = new LinkedHashMap<>();
        synchronized (state) {
            for (BackendState.GiftRecord record : state.giftRecords) {
                if (counts.test(record)) totals.merge(byReceiver ? record.receiver : record.sender, record.value, Long::sum);
            }
        }
        Map<String, BackendState.Room> rooms = new HashMap<>();
        for (String id : totals.keySet()) rooms.put(id, room);
        return Map.of("list", rows(state, rooms, totals, prefix),
                "total", String.valueOf(totals.values().stream().mapToLong(Long::longValue).sum()));
    }

    /** The rank's lines (RankBean): each user in their room, earning_total their value after the prefix, distance_total1
     *  how far behind the one before, nip its place. */
    private static List<Map<String, Object>> rows(BackendState state, Map<String, BackendState.Room> rooms, Map<String, Long> totals,
                                                  String prefix) {
        List<Map<String, Object>> rows = new ArrayList<>();
        long before = -1;
        for (Map.Entry<String, Long> total : totals.entrySet().stream()
                .sorted((a, b) -> Long.compare(b.getValue(), a.getValue())).toList()) {
            BackendState.Room room = rooms.get(total.getKey());
            Map<String, Object> row = GiftEndpoints.person(room, total.getKey(), state);
            row.put("earning_total", prefix + total.getValue());
            row.put("distance_total1", before < 0 ? 0 : before - total.getValue());
            row.put("room_id", String.valueOf(room.id));
            row.put("nip", rows.size() + 1);
            rows.add(row);
            before = total.getValue();
        }
        return rows;
    }

    /** The start of this hour, day, week (from Monday) or month, in epoch milliseconds. */
    private static long since(String period) {
        LocalDate today = LocalDate.now();
        LocalDateTime start = "hour".equals(period) ? LocalDateTime.now().truncatedTo(ChronoUnit.HOURS)
                : "day".equals(period) ? today.atStartOfDay()
                : "week".equals(period) ? today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).atStartOfDay()
                : today.withDayOfMonth(1).atStartOfDay();
        return start.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}

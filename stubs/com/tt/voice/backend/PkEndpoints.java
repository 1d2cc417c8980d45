/* Back-end stand-in: a party room's PK team battle (RoomApi2's pk2011 calls): the config, a PK started by the host
   or an admin for a time and a punishment, the teams' experience from the gifts sent to their seats while it runs,
   overtime, the punishment with its winner and MVP, its end, and the ranking of who gave most; each change is posted
   to the room's IM group (ImPosts.pk), as the app server does. */
package com.tt.voice.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class PkEndpoints {
    private static final int REFUSED = 1002;

    static void register(Backend backend) {
        // RoomApi2.getPkConfig(room_uid): the lengths and punishments the host picks from
        backend.on("pk2011/getPkConfig", (params, state) -> Map.of("times", state.pkTimes, "punishment", state.pkPunishments));

        // RoomApi2.startPk(room_uid, time_option, punishment): one PK at a time, started by the host or an admin
        backend.on("pk2011/startPk", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            BackendState.Room room = room(params, state);
            if (RoomEndpoints.manager(room, me.userId) == 0 && !me.userId.equals(RoomEndpoints.hostId(room))) {
                throw new Backend.ApiError(10001, "您没有该权限哦");
            }
            BackendState.Pk pk = state.pk(room);
            synchronized (pk) {
                if (pk.status == 1 || pk.status == 2) throw new Backend.ApiError(REFUSED, "团战正在进行中");
                BackendState.Pk next = new BackendState.Pk();
                next.serial = pk.serial;
                next.status = 1;
                next.startUid = me.userId;
                next.punishment = params.get("punishment");
                next.endsAt = System.currentTimeMillis() + minutes(params.get("time_option")) * 60_000L;
                state.pks.put(room.id, next);
                Map<String, Object> info = info(state, room, next);
                ImPosts.pk(state, room, "ROOM_PK_START", "pkInfo", info);
                return info;
            }
        });

        // RoomApi2.getPkTeam(room_uid): the PK as it stands
        backend.on("pk2011/getTeam", (params, state) -> {
            BackendState.Room room = room(params, state);
            return info(state, room, state.pk(room));
        });

        // RoomApi2.syncPkTime(room_uid): the seconds left of the PK or its punishment
        backend.on("pk2011/syncTime", (params, state) -> Map.of("pk_time_rest", rest(state.pk(room(params, state)))));

        // RoomApi2.addPkTime(room_uid): the starter takes the overtime the server offered (once a PK)
        backend.on("pk2011/addPkTime", (params, state) -> {
            BackendState.Room room = room(params, state);
            BackendState.Pk pk = state.pk(room);
            synchronized (pk) {
                if (pk.status != 1 || pk.overtime) throw new Backend.ApiError(REFUSED, "当前不能加时");
                if (!pk.startUid.equals(ProfileEndpoints.signedIn(params, state).userId)) {
                    throw new Backend.ApiError(REFUSED, "只有发起人才可以加时~");
                }
                pk.overtime = true;
                pk.endsAt += state.pkOvertimeMinutes * 60_000L;
                Map<String, Object> overtime = Map.of("pk_time_rest", String.valueOf(rest(pk)));
                ImPosts.pk(state, room, "ROOM_PK_OVERTIME", "pkInfo", overtime);
                return overtime;
            }
        });

        // RoomApi2.enterPkPunishment(room_uid): the PK's time is up: the winner, the MVP (who received most on the
        // winning team, or of all in a draw), and the punishment begins
        backend.on("pk2011/enterPunishment", (params, state) -> {
            BackendState.Room room = room(params, state);
            BackendState.Pk pk = state.pk(room);
            synchronized (pk) {
                if (pk.status == 1) {
                    pk.status = 2;
                    pk.winner = pk.red > pk.blue ? 0 : pk.blue > pk.red ? 1 : 2;
                    long best = 0;
                    for (Map.Entry<String, Long> got : pk.received.entrySet()) {
                        int seat = room.seatOf(got.getKey());
                        boolean onWinner = pk.winner == 2 || (seat > 0 && red(seat) == (pk.winner == 0));
                        if (onWinner && got.getValue() > best) {
                            best = got.getValue();
                            pk.mvp = got.getKey();
                        }
                    }
                    pk.endsAt = System.currentTimeMillis() + state.pkPunishmentSeconds * 1000L;
                    ImPosts.pk(state, room, "ROOM_PK_PUNISH_START", "pkInfo", punishment(state, room, pk));
                }
                return punishment(state, room, pk);
            }
        });

        // RoomApi2.endPk(room_uid): the starter ends the punishment early; the PK's result stays on the seats
        backend.on("pk2011/endPk", (params, state) -> {
            BackendState.Room room = room(params, state);
            BackendState.Pk pk = state.pk(room);
            synchronized (pk) {
                if (!pk.startUid.equals(ProfileEndpoints.signedIn(params, state).userId)) {
                    throw new Backend.ApiError(REFUSED, "只有发起人才可以结束~");
                }
                if (pk.status == 2) {
                    pk.status = 3;
                    ImPosts.pk(state, room, "ROOM_PK_PUNISH_END", null, null);
                }
            }
            return new HashMap<>();
        });

        // RoomApi2.endPkPunishment(room_uid): the punishment is over (its time, or the host closes the PK): no PK now
        backend.on("pk2011/endPunishment", (params, state) -> {
            BackendState.Room room = room(params, state);
            BackendState.Pk pk = state.pk(room);
            synchronized (pk) {
                if (pk.status == 2 || pk.status == 3) {
                    pk.status = 0;
                    pk.mvp = "";
                    ImPosts.pk(state, room, "ROOM_PK_END", null, null);
                }
            }
            return new HashMap<>();
        });

        // RoomApi2.getPkRank(room_uid, type): who gave most to the red team (1), the blue team (2), or to both (3)
        backend.on("pk2011/getRank", (params, state) -> {
            BackendState.Pk pk = state.pk(room(params, state));
            Map<String, Long> given = new HashMap<>();
            synchronized (pk) {
                if (!"2".equals(params.get("type"))) pk.forRed.forEach((id, score) -> given.merge(id, score, Long::sum));
                if (!"1".equals(params.get("type"))) pk.forBlue.forEach((id, score) -> given.merge(id, score, Long::sum));
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            given.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue())).forEach(e -> {
                BackendState.Account account = state.account(e.getKey());
                Map<String, Object> row = new HashMap<>();
                row.put("user_id", Integer.parseInt(e.getKey()));
                row.put("nickname", account.nickname);
                row.put("head_url", account.face);
                row.put("score", String.valueOf(e.getValue()));
                rows.add(row);
            });
            return rows;
        });
    }

    /** A gift of {@code value} from the sender to a user: while a PK runs, a user on a seat scores for its team. */
    static void gift(BackendState state, BackendState.Room room, BackendState.Account sender, String receiver, long value) {
        BackendState.Pk pk = state.pk(room);
        int seat = room.seatOf(receiver);
        synchronized (pk) {
            if (pk.status != 1 || seat == 0) return;
            if (red(seat)) {
                pk.red += value;
                pk.forRed.merge(sender.userId, value, Long::sum);
            } else {
                pk.blue += value;
                pk.forBlue.merge(sender.userId, value, Long::sum);
            }
            pk.received.merge(receiver, value, Long::sum);
            ImPosts.pk(state, room, "ROOM_PK_RANK_CHANGE", "pkInfo", info(state, room, pk));
        }
    }

    /** The PK as the join's pk_info and the PK messages carry it (PkInfo). */
    static Map<String, Object> info(BackendState state, BackendState.Room room, BackendState.Pk pk) {
        Map<String, Object> info = new HashMap<>();
        info.put("pk_status", pk.status);
        info.put("pk_start_uid", pk.startUid.isEmpty() ? 0 : Integer.parseInt(pk.startUid));
        info.put("pk_time_rest", rest(pk));
        info.put("pk_punishment", pk.punishment);
        info.put("mvp_uid", pk.mvp.isEmpty() ? 0 : Integer.parseInt(pk.mvp));
        info.put("serial_number", ++pk.serial);
        info.put("red", team(state, "红队", pk.red));
        info.put("blue", team(state, "蓝队", pk.blue));
        return info;
    }

    /** A team's level and the experience of its level, of the next (none at the last level) and now. */
    private static Map<String, Object> team(BackendState state, String name, long experience) {
        int level = 1;
        while (level < state.pkLevels.length && experience >= state.pkLevels[level]) level++;
        Map<String, Object> team = new HashMap<>();
        team.put("name", name);
        team.put("img", "");
        team.put("level", level);
        team.put("experience", String.valueOf(state.pkLevels[level - 1]));
        team.put("now_experience", String.valueOf(experience));
        if (level < state.pkLevels.length) team.put("next_level_experience", String.valueOf(state.pkLevels[level]));
        return team;
    }

    /** The punishment as the app reads it (PkPunishmentBean): the winner, the MVP and the seconds it lasts. */
    private static Map<String, Object> punishment(BackendState state, BackendState.Room room, BackendState.Pk pk) {
        Map<String, Object> punishment = new HashMap<>();
        punishment.put("winner", new String[]{"red", "blue", "green"}[pk.winner]);
        punishment.put("punishment_time", rest(pk));
        if (!pk.mvp.isEmpty()) {
            BackendState.Account mvp = state.account(pk.mvp);
            Map<String, Object> bean = new HashMap<>();
            bean.put("user_id", Integer.parseInt(pk.mvp));
            bean.put("score", String.valueOf(pk.received.get(pk.mvp)));
            bean.put("head_url", mvp == null ? "" : mvp.face);
            bean.put("nickname", mvp == null ? room.hostNick : mvp.nickname);
            punishment.put("mvp", bean);
        }
        return punishment;
    }

    /** Seats 1, 2, 5 and 6 are the red team's. */
    private static boolean red(int seat) {
        return seat == 1 || seat == 2 || seat == 5 || seat == 6;
    }

    private static int rest(BackendState.Pk pk) {
        return pk.status == 1 || pk.status == 2 ? (int) Math.max(0, (pk.endsAt - System.currentTimeMillis()) / 1000) : 0;
    }

    /** The minutes of a time option. */
    private static int minutes(String option) {
        return Integer.parseInt(option);
    }

    /** The party room the host's uid (room_uid) names. */
    private static BackendState.Room room(Map<String, String> params, BackendState state) {
        for (BackendState.Room room : state.rooms("party")) {
            if (RoomEndpoints.hostId(room).equals(params.get("room_uid"))) return room;
        }
        throw new Backend.ApiError(1008, "房间已关闭");
    }
}

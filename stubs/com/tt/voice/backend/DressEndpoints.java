/* Back-end stand-in: my dresses (ApiService's own_dress, use_dress: the avatar frames, entry effects and cars owned, the
   one in use of each type; a dress not owned is refused) and nobility (noble_info, buy: the ranks on sale, a rank bought
   from my balance for its days, refused when short). */
package com.tt.voice.backend;

import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class DressEndpoints {
    private static final int REFUSED = 1002;

    static void register(Backend backend) {
        // ApiService.getOwnDress(type): the dresses of the type, which I own and which I use; my face and frame in use
        backend.on("draw2009/own_dress", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            int type = Integer.parseInt(params.get("type"));
            List<Map<String, Object>> list = new ArrayList<>();
            Map<String, Object> host = new HashMap<>();
            host.put("face", me.face);
            host.put("seat_frame", seatFrame(state, me));
            for (BackendState.Dress dress : state.dresses) {
                if (dress.type != type) continue;
                boolean have = owns(me, dress.id);
                Map<String, Object> row = new HashMap<>();
                row.put("id", dress.id);
                row.put("name", dress.name);
                row.put("kind", dress.kind);
                row.put("img", dress.img);
                row.put("img_gray", dress.img);
                row.put("note", dress.note);
                row.put("have", have ? 1 : 0);
                row.put("use", have && me.dressInUse[type] == dress.id ? 1 : 0);
                row.put("validity", have ? "有效期至" + date(me.dresses.get(dress.id)) : "");
                if (have && me.dressInUse[type] == dress.id) host.put("validity", row.get("validity"));
                list.add(row);
            }
            return Map.of("host_info", host, "list", list);
        });

        // ApiService.useDress(type, id, operate): operate 0 puts the dress on (one owned), any other takes it off
        backend.on("chat2002/use_dress", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            int type = Integer.parseInt(params.get("type"));
            int id = Integer.parseInt(params.get("id"));
            if ("0".equals(params.get("operate"))) {
                if (!owns(me, id)) throw new Backend.ApiError(REFUSED, "未拥有该装扮");
                me.dressInUse[type] = id;
            } else if (me.dressInUse[type] == id) {
                me.dressInUse[type] = 0;
            }
            return new HashMap<>();
        });

        // ApiService.getNobleInfo(token): the noble ranks on sale
        backend.on("noble2008/noble_info", (params, state) -> {
            ProfileEndpoints.signedIn(params, state);
            return state.nobleRanks;
        });

        // ApiService.buyNoble(rank, room_id): the rank paid from my balance, for its days (added to a noble's time left)
        backend.on("user2010/buy", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            BackendState.NobleRank rank = null;
            for (BackendState.NobleRank each : state.nobleRanks) if (String.valueOf(each.id).equals(params.get("rank"))) rank = each;
            if (rank == null) throw new Backend.ApiError(10000, "贵族等级不存在");
            if (me.diamonds < rank.price) throw new Backend.ApiError(GiftEndpoints.NOT_ENOUGH, "余额不足");
            me.diamonds -= rank.price;
            me.noble = true;
            me.nobleRank = rank.id;
            me.nobleUntil = Math.max(BackendState.seconds(), me.nobleUntil) + rank.days * 86400L;
            return Map.of("rank_id", rank.id, "noble_name", rank.name, "expire_date", date(me.nobleUntil));
        });
    }

    /** the picture of the avatar frame I use, "" for none */
    static String seatFrame(BackendState state, BackendState.Account me) {
        for (BackendState.Dress dress : state.dresses) if (dress.id == me.dressInUse[0] && owns(me, dress.id)) return dress.img;
        return "";
    }

    /** the noble rank's name, while the account is a noble; else "" */
    static String nobleName(BackendState state, BackendState.Account me) {
        for (BackendState.NobleRank rank : state.nobleRanks) {
            if (rank.id == me.nobleRank && me.nobleUntil > BackendState.seconds()) return rank.name;
        }
        return "";
    }

    private static boolean owns(BackendState.Account me, int id) {
        return me.dresses.getOrDefault(id, 0L) > BackendState.seconds();
    }

    private static String date(long seconds) {
        return Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).toLocalDate().toString();
    }
}

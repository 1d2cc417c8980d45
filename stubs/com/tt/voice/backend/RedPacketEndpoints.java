/* Back-end stand-in: a room's red packets (RoomApi2's red_packet2006 calls): diamonds sent from the sender's balance,
   split among the grabbers equally or by the server's draw, the follow and password rules, the grab list; a packet
   sent is posted to the room's IM group (and with realm_notice to every room) by ImPosts.redPacket. */
package com.tt.voice.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class RedPacketEndpoints {
    private static final int REFUSED = 1002;

    static void register(Backend backend) {
        // RoomApi2.getRedPacketBaseData(room_id): the room's packets that I may still grab, the oldest first
        backend.on("red_packet2006/getBaseData", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            BackendState.Room room = RoomEndpoints.room(params, state);
            List<Map<String, Object>> open = new ArrayList<>();
            synchronized (state) {
                for (BackendState.RedPacket packet : state.redPackets) {
                    if (packet.room == room && !packet.shares.isEmpty() && !packet.grabs.containsKey(me.userId)
                            && packet.expiredAt > BackendState.seconds()) {
                        open.add(bean(packet, me));
                    }
                }
            }
            return Map.of("collections", open);
        });

        // RoomApi2.sendRedPacket(room_id, diamonds, split_count, split_type, say_text, need_follow, realm_notice,
        // secret_status, secret_order): the diamonds leave my balance; the room hears of the packet
        backend.on("red_packet2006/send", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            BackendState.RedPacket packet = new BackendState.RedPacket();
            packet.room = RoomEndpoints.room(params, state);
            packet.sender = me;
            packet.diamonds = Long.parseLong(params.get("diamonds"));
            packet.count = Integer.parseInt(params.get("split_count"));
            packet.splitType = Integer.parseInt(params.get("split_type"));
            packet.sayText = params.get("say_text");
            packet.needFollow = "1".equals(params.get("need_follow"));
            packet.secret = "1".equals(params.get("secret_status"));
            packet.secretOrder = packet.secret ? params.get("secret_order") : "";
            if (packet.count < 1 || packet.diamonds < packet.count) throw new Backend.ApiError(REFUSED, "每个红包至少1钻石");
            if (packet.secret && !packet.secretOrder.matches("\\d{4}")) throw new Backend.ApiError(REFUSED, "请输入4位数的红包密令");
            state.sendRedPacket(packet, "1".equals(params.get("realm_notice")));
            return bean(packet, me);
        });

        // RoomApi2.grabRedPacket(room_id, collection_id, secret_order): a share, once each; got false when none is left
        backend.on("red_packet2006/grab", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            BackendState.RedPacket packet = packet(state, params.get("collection_id"));
            String host = RoomEndpoints.hostId(packet.room);
            if (packet.needFollow && !me.userId.equals(host) && !state.follows(me.userId, host)) {
                throw new Backend.ApiError(REFUSED, "关注主播才能抢红包哦");
            }
            if (packet.secret && !packet.secretOrder.equals(params.get("secret_order"))) {
                throw new Backend.ApiError(REFUSED, "红包密令错误");
            }
            Map<String, Object> got = new HashMap<>();
            synchronized (packet) {
                Long mine = packet.grabs.get(me.userId);
                if (mine == null && !packet.shares.isEmpty() && packet.expiredAt > BackendState.seconds()) {
                    mine = packet.shares.remove(0);
                    packet.grabs.put(me.userId, mine);
                    packet.grabTimes.put(me.userId, BackendState.seconds());
                    synchronized (me) {
                        me.diamonds += mine;
                    }
                }
                got.put("got", mine != null);
                got.put("diamonds", mine == null ? "0" : String.valueOf(mine));
                got.put("status", mine != null ? 1 : 0);
            }
            return got;
        });

        // RoomApi2.getRedPacketGrabList(collection_id): who grabbed what; best marks the biggest share once all are grabbed
        backend.on("red_packet2006/getGrabList", (params, state) -> {
            BackendState.RedPacket packet = packet(state, params.get("collection_id"));
            List<Map<String, Object>> items = new ArrayList<>();
            synchronized (packet) {
                long best = packet.shares.isEmpty() ? packet.grabs.values().stream().max(Long::compare).orElse(0L) : -1;
                for (Map.Entry<String, Long> grab : packet.grabs.entrySet()) {
                    BackendState.Account account = state.account(grab.getKey());
                    Map<String, Object> item = new HashMap<>();
                    item.put("nickname", account.nickname);
                    item.put("face", account.face);
                    item.put("diamonds", String.valueOf(grab.getValue()));
                    item.put("grab_time", packet.grabTimes.get(grab.getKey()));
                    item.put("best", grab.getValue() == best ? 1 : 0);
                    best = grab.getValue() == best ? -1 : best;
                    items.add(item);
                }
            }
            return Map.of("items", items);
        });
    }

    /** The packet as the app reads it (RedPacketBean); the password only for its sender. */
    static Map<String, Object> bean(BackendState.RedPacket packet, BackendState.Account me) {
        Map<String, Object> bean = new HashMap<>();
        bean.put("id", String.valueOf(packet.id));
        bean.put("user_id", packet.sender.userId);
        bean.put("nickname", packet.sender.nickname);
        bean.put("face", packet.sender.face);
        bean.put("diamonds", String.valueOf(packet.diamonds));
        bean.put("split_type", packet.splitType);
        bean.put("say_text", packet.sayText);
        bean.put("need_follow", packet.needFollow ? 1 : 0);
        bean.put("secret_status", packet.secret ? "1" : "0");
        bean.put("secret_order", me == packet.sender ? packet.secretOrder : "");
        bean.put("expired_at", packet.expiredAt);
        return bean;
    }

    private static BackendState.RedPacket packet(BackendState state, String id) {
        synchronized (state) {
            for (BackendState.RedPacket packet : state.redPackets) if (String.valueOf(packet.id).equals(id)) return packet;
        }
        throw new Backend.ApiError(REFUSED, "红包不存在");
    }
}

/* Back-end stand-in: the friends square (交友广场): a message posted to it, a headline paid for in diamonds,
   is heard by every app in the IM's big group (FULL_SERVICE_MSG) and kept for the square's list. */
package com.tt.voice.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class SquareEndpoints {

    static void register(Backend backend) {
        // RoomApi2.sendSquareChat(content, type): type 1 a headline, at the develop info's headline_cost; from the room I am in
        backend.on("chat2006/chat_square", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            BackendState.Room in = state.roomWith(me.userId);
            String room = in == null ? "" : String.valueOf(in.id);
            int type = Integer.parseInt(params.get("type"));
            if (type == 1) GiftEndpoints.spend(me, Long.parseLong(state.develop.headline_cost));
            Map<String, Object> friend = new HashMap<>();
            friend.put("face", me.face);
            friend.put("nickname", me.nickname);
            friend.put("content", params.get("content"));
            friend.put("wealth_level", 0);
            friend.put("gender", me.gender);
            friend.put("room_id", room);
            synchronized (state.square) {
                state.square.add(friend);
            }
            ImPosts.square(state, me, room, params.get("content"), type);
            return Map.of();
        });

        // RoomApi2.getSquareInfo(): the square's messages, the oldest first
        backend.on("draw2009/square_info", (params, state) -> {
            synchronized (state.square) {
                return new ArrayList<>(state.square);
            }
        });
    }
}

/* Back-end stand-in: what the messages tab asks of the app's ApiService: the users it chats with, whether they blocked me, my system notices. */
package com.tt.voice.backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class MessageEndpoints {

    static void register(Backend backend) {
        // ApiService.setImInfo(user_id, token): the chat partner's profile, as the app's ConversationBean
        backend.on("make2010/set_im_info", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            BackendState.Account peer = state.account(params.getOrDefault("user_id", ""));
            if (peer == null) throw new Backend.ApiError(UserEndpoints.REFUSED, "用户不存在");
            Map<String, Object> bean = new HashMap<>();
            bean.put("user_id", peer.userId);
            bean.put("nickname", peer.nickname);
            bean.put("face", peer.face);
            bean.put("gender", peer.gender);
            bean.put("relation", state.follows(me.userId, peer.userId) ? 1 : 0);
            bean.put("isRobot", 0);
            return bean;
        });

        // ApiService.getMessageList(page, token): my system notices, the newest first, eight a page; a page shown is read
        backend.on("message2006/info_list", (params, state) -> {
            List<BackendState.Notice> notices = new ArrayList<>(ProfileEndpoints.signedIn(params, state).notices);
            Collections.reverse(notices);
            int page = Integer.parseInt(params.get("page"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (BackendState.Notice notice : Backend.page(notices, page, 8)) {
                list.add(Map.of("title", notice.title, "note", notice.note, "date", notice.date, "url", notice.url,
                        "number", 0, "status", notice.read ? 1 : 0));
                notice.read = true;
            }
            return Map.of("list", list);
        });

        // ApiService.checkIsBlack(user_id): whether the user blocked me
        backend.on("chat1005/if_black", (params, state) -> {
            BackendState.Account peer = state.account(params.getOrDefault("user_id", ""));
            boolean blocked = peer != null && peer.blocked.contains(ProfileEndpoints.signedIn(params, state).userId);
            return Map.of("black", blocked ? 1 : 0);
        });
    }
}

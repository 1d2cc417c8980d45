/* Back-end stand-in: what the messages tab asks of the app's ApiService about the users it chats with. */
package com.tt.voice.backend;

import java.util.HashMap;
import java.util.Map;

final class MessageEndpoints {

    static void register(Backend backend) {
        // ApiService.setImInfo(user_id, token): the chat partner's profile, as the app's ConversationBean
        backend.on("make2010/set_im_info", (params, state) -> {
            ProfileEndpoints.signedIn(params, state);
            BackendState.Account peer = state.account(params.getOrDefault("user_id", ""));
            if (peer == null) throw new Backend.ApiError(UserEndpoints.REFUSED, "用户不存在");
            Map<String, Object> bean = new HashMap<>();
            bean.put("user_id", peer.userId);
            bean.put("nickname", peer.nickname);
            bean.put("face", peer.face);
            bean.put("gender", peer.gender);
            return bean;
        });
    }
}

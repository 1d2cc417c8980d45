/* Back-end stand-in: the endpoints of the app's ConfigApi (com.quararen.base.service.appconfig). */
package com.tt.voice.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ConfigEndpoints {

    static void register(Backend backend) {
        // GET on the domain root (ConfigApi.getDevelopByUrl, @NoEncryption): the develop info
        backend.plain("", (params, state) -> state.develop);

        // ConfigApi.getAdverts(type): type 1 is the splash screen
        backend.on("draw2007/flash_screen", (params, state) ->
                "1".equals(params.get("type")) ? state.splashAdverts() : new ArrayList<>());

        // ConfigApi.getPrivacyAgreement(type, kind): the text of the agreement of that kind
        backend.on("new2009/privacy_agreement", (params, state) -> state.agreements.get(params.get("kind")));

        // ConfigApi.getEmojiList, getPersonalEmojiList (the private chat's panel): the emoji groups, each in pages of eight
        // (two rows of the panel's four)
        Backend.Endpoint emojis = (params, state) -> {
            List<Map<String, Object>> groups = new ArrayList<>();
            for (List<BackendState.Emoji> group : state.emojiGroups()) {
                List<List<BackendState.Emoji>> pages = new ArrayList<>();
                for (int i = 0; i < group.size(); i += 8) pages.add(group.subList(i, Math.min(i + 8, group.size())));
                Map<String, Object> json = new HashMap<>();
                json.put("emoji_group_icon", group.get(0).emoji_icon);
                json.put("emoji_item", pages);
                groups.add(json);
            }
            Map<String, Object> list = new HashMap<>();
            list.put("emoji_list", groups);
            return list;
        };
        backend.on("emoji/emoji_list", emojis);
        backend.on("chat2004/personal_emoji_list", emojis);
    }
}

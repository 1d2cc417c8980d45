/* Back-end stand-in: my follows and my fans (the 我的 tab's 关注 and 粉丝), a page at a time, and a search among them. */
package com.tt.voice.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class FriendEndpoints {

    static void register(Backend backend) {
        // ApiService.getFollowerList(page, token): those I follow, ten a page
        backend.on("chat2002/follower_list", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            return Map.of("list", rows(state, Backend.page(state.following(me.userId), Integer.parseInt(params.get("page")), 10)));
        });

        // ApiService.getFansList(page, token): those who follow me, ten a page
        backend.on("chat2002/fans_list", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            return Map.of("list", rows(state, Backend.page(state.fans(me.userId), Integer.parseInt(params.get("page")), 10)));
        });

        // ApiService.searchRelation(keyword, type): among my follows (type 0) or fans (1), those whose name holds the keyword or whose ID it is
        backend.on("chat2002/relation_search", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            String keyword = params.getOrDefault("keyword", "");
            List<String> found = new ArrayList<>();
            for (String id : "1".equals(params.get("type")) ? state.fans(me.userId) : state.following(me.userId)) {
                BackendState.Account a = state.account(id);
                if (a != null && (id.equals(keyword) || a.nickname.contains(keyword))) found.add(id);
            }
            return rows(state, found);
        });
    }

    /** The users as the app's FriendsBean; state 1: in a room now. */
    private static List<Map<String, Object>> rows(BackendState state, List<String> ids) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String id : ids) {
            BackendState.Account a = state.account(id);
            if (a == null) continue;
            Map<String, Object> row = ImPosts.levels(new HashMap<>());
            row.put("user_id", Integer.parseInt(a.userId));
            row.put("nickname", a.nickname);
            row.put("face", a.face);
            row.put("gender", a.gender);
            row.put("signature", a.signature);
            row.put("state", state.roomWith(a.userId) == null ? 0 : 1);
            rows.add(row);
        }
        return rows;
    }
}

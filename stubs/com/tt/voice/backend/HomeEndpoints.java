/* Back-end stand-in: the 相遇 tab's endpoints — banners (ConfigApi), the feed of users and the hot parties
   with the friend strip (ApiService) — answered from BackendState. */
package com.tt.voice.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class HomeEndpoints {
    /** users on one page of the feed */
    static final int PAGE = 20;

    static void register(Backend backend) {
        // ConfigApi.getBanners(type): the banners of that app type, as the app's BannerBean
        backend.on("info/banner_other", (params, state) -> state.banners(params.get("type"), null));

        // ConfigApi.getBannersByPosition(type, position): the banners of that type at that place
        backend.on("room2010/radio_banner_info", (params, state) ->
                state.banners(params.get("type"), params.get("position")));

        // ApiService.getHomepage(token, offset): a page of the feed from offset; the next page's offset, 0 at the end
        backend.on("index2008/index", (params, state) -> {
            if (state.accountByToken(params.get("token")) == null) {
                throw new Backend.ApiError(1001, "登录信息已过期");
            }
            List<BackendState.HomeUser> users = state.homeUsers();
            int from = Math.min(Integer.parseInt(params.getOrDefault("offset", "0")), users.size());
            int to = Math.min(from + PAGE, users.size());
            Map<String, Object> page = new HashMap<>();
            page.put("users", users.subList(from, to));
            page.put("offset", to < users.size() ? to : 0);
            return page;
        });

        // ApiService.getHotPartyInfo(): the hot parties, their online total and the friend strip
        backend.on("room2010/home_info", (params, state) -> {
            List<Map<String, Object>> rooms = new ArrayList<>();
            int online = 0;
            for (BackendState.HotParty party : state.hotParties()) {
                Map<String, Object> room = new HashMap<>();
                room.put("chat_room_id", party.chat_room_id);
                room.put("chat_room_name", party.chat_room_name);
                room.put("chat_room_icon", party.chat_room_icon);
                room.put("label", party.label);
                room.put("chat_online_num", party.chat_online_num);
                room.put("rank", party.rank);
                room.put("room_user", faces(party.userFaces));
                rooms.add(room);
                online += party.chat_online_num;
            }
            Map<String, Object> info = new HashMap<>();
            info.put("total_num", online);
            info.put("room_list", rooms);
            info.put("user_list", faces(state.friendStrip()));
            return info;
        });
    }

    private static List<Map<String, Object>> faces(List<String> faces) {
        List<Map<String, Object>> users = new ArrayList<>();
        for (String face : faces) {
            Map<String, Object> user = new HashMap<>();
            user.put("face", face);
            users.add(user);
        }
        return users;
    }
}

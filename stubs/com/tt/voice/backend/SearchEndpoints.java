/* Back-end stand-in: the search of the app's ChatApi (com.quararen.base.service.api3): rooms or users whose name
   holds the keyword or whose ID is the keyword. */
package com.tt.voice.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class SearchEndpoints {

    static void register(Backend backend) {
        // ChatApi.searchItems(page, type, keyword): types 1 and 2 search the rooms, the others the users;
        // a page of SearchItemBean (HttpPageDataBean)
        backend.on("radio2006/search", (params, state) -> {
            String keyword = params.getOrDefault("keyword", "").trim();
            if (keyword.isEmpty()) throw new Backend.ApiError(UserEndpoints.REFUSED, "请输入搜索内容");
            String type = params.getOrDefault("type", "0");
            List<Map<String, Object>> hits = new ArrayList<>();
            if ("1".equals(type) || "2".equals(type)) {
                List<BackendState.Room> all = new ArrayList<>(state.rooms("party"));
                all.addAll(state.rooms("radio"));
                all.addAll(state.rooms("personal"));
                for (BackendState.Room r : all) {
                    if (!r.name.contains(keyword) && !String.valueOf(r.id).equals(keyword)) continue;
                    Map<String, Object> hit = new HashMap<>();
                    hit.put("id", r.id);
                    hit.put("name", r.name);
                    hit.put("icon", r.icon);
                    hit.put("status", r.online > 0 ? 1 : 0);
                    hits.add(hit);
                }
            } else {
                for (BackendState.Account a : state.accounts()) {
                    if (a.nickname.isEmpty() || !a.nickname.contains(keyword) && !a.userId.equals(keyword)) continue;
                    Map<String, Object> level = new HashMap<>();
                    level.put("grade", 0);
                    Map<String, Object> hit = new HashMap<>();
                    hit.put("user_id", Integer.parseInt(a.userId));
                    hit.put("name", a.nickname);
                    hit.put("icon", a.face);
                    hit.put("gender", a.gender);
                    hit.put("wealth_level", level);
                    hits.add(hit);
                }
            }
            Map<String, Object> page = new HashMap<>();
            page.put("list", RoomListEndpoints.page(hits, params.get("page")));
            return page;
        });
    }
}

/* Back-end stand-in: the global rank lists of the app's ChatApi (com.quararen.base.service.api3). */
package com.tt.voice.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class RankEndpoints {

    static void register(Backend backend) {
        // ChatApi.getRankList(type): the list of that rank code, as the app's RankBean
        backend.on("gift/rank_list_one", (params, state) -> beans(params.get("type"), state));

        // ChatApi.getRoomCharmRank(type): the same lists, wrapped as RoomRadioCharmRankBean
        backend.on("chat2006/radio_external_rank", (params, state) -> {
            Map<String, Object> wrapped = new HashMap<>();
            wrapped.put("list", beans(params.get("type"), state));
            return wrapped;
        });
    }

    private static List<Map<String, Object>> beans(String code, BackendState state) {
        boolean charm = "4".equals(code) || "1".equals(code) || "6".equals(code);
        List<Map<String, Object>> beans = new ArrayList<>();
        for (BackendState.RankEntry e : state.rank(code)) {
            Map<String, Object> level = new HashMap<>();
            level.put("grade", e.grade);
            Map<String, Object> bean = new HashMap<>();
            bean.put("user_id", e.user_id);
            bean.put("nickname", e.nickname);
            bean.put("face", "");
            bean.put("gender", e.gender);
            // four characters of label before the number: the app reads the number with substring(4)
            bean.put("earning_total", (charm ? "魅力数值" : "贡献数值") + e.total);
            bean.put("level", level);
            bean.put(charm ? "new_charm_level" : "new_wealth_level", level);
            beans.add(bean);
        }
        return beans;
    }
}

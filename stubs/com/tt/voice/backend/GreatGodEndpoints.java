/* Back-end stand-in: the great-god certification endpoints of the app's GreatGodApi (the skills by group, a skill's
   specs with my last application, an application kept for review). */
package com.tt.voice.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class GreatGodEndpoints {

    static void register(Backend backend) {
        // GreatGodApi.getCategories: the skills by group, each with my application's state (5 under review)
        backend.on("legend2005/getCategories", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
            for (BackendState.Skill skill : state.skills) {
                BackendState.GreatGodApplication last = last(state, me, skill.id);
                groups.computeIfAbsent(skill.group, g -> new ArrayList<>()).add(Map.of("id", skill.id, "name", skill.name,
                        "icon", skill.icon, "identity_status", last != null && last.status == 1 ? 5 : 0));
            }
            List<Map<String, Object>> answer = new ArrayList<>();
            groups.forEach((name, skills) -> answer.add(Map.of("name", name, "categories", skills)));
            return answer;
        });

        // GreatGodApi.getGodDetail(id): the skill, its two specs with their items, and my last application of it
        backend.on("legend2005/getCategory", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            BackendState.Skill skill = skill(state, params.get("id"));
            List<Map<String, Object>> specs = new ArrayList<>();
            for (BackendState.Spec spec : skill.specs) {
                List<Map<String, Object>> items = new ArrayList<>();
                spec.items.forEach((id, name) -> items.add(Map.of("id", id, "name", name)));
                specs.add(Map.of("name", spec.name, "items", items));
            }
            Map<String, Object> history = new HashMap<>();
            BackendState.GreatGodApplication last = last(state, me, skill.id);
            if (last != null) {
                history.put("category_id", last.categoryId);
                history.put("spec_id1", last.specId1);
                history.put("spec_id2", last.specId2);
                history.put("spec_value1", skill.specs.get(0).items.get(last.specId1));
                history.put("spec_value2", skill.specs.get(1).items.get(last.specId2));
                history.put("ability_img", last.abilityImg);
                history.put("audio_url", last.audioUrl);
                history.put("introduction", last.introduction);
                history.put("duration", last.duration);
                history.put("status", last.status);
            }
            return Map.of("category", Map.of("id", skill.id, "qq_cluster", skill.qqCluster), "specifications", specs,
                    "history", history);
        });

        // GreatGodApi.applyForGreatGod: an ID-checked user's application of a skill, with its uploaded picture and
        // voice, kept waiting for review
        backend.on("legend2005/apply", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            if (me.identifyStatus == 0) throw new Backend.ApiError(UserEndpoints.REFUSED, "需身份认证后方可进行大神认证");
            BackendState.Skill skill = skill(state, params.get("category_id"));
            BackendState.GreatGodApplication last = last(state, me, skill.id);
            if (last != null && last.status == 1) throw new Backend.ApiError(UserEndpoints.REFUSED, "申请审核中");
            int spec1 = Integer.parseInt(params.get("spec_id1"));
            int spec2 = Integer.parseInt(params.get("spec_id2"));
            if (!skill.specs.get(0).items.containsKey(spec1) || !skill.specs.get(1).items.containsKey(spec2)) {
                throw new Backend.ApiError(UserEndpoints.REFUSED, "请选择" + skill.specs.get(0).name + "和" + skill.specs.get(1).name);
            }
            if (state.file(params.get("ability_img")) == null) throw new Backend.ApiError(UserEndpoints.REFUSED, "请上传技能照片");
            if (state.file(params.get("audio_url")) == null) throw new Backend.ApiError(UserEndpoints.REFUSED, "请录制语音介绍");
            BackendState.GreatGodApplication application = new BackendState.GreatGodApplication();
            application.userId = me.userId;
            application.categoryId = skill.id;
            application.specId1 = spec1;
            application.specId2 = spec2;
            application.abilityImg = params.get("ability_img");
            application.audioUrl = params.get("audio_url");
            application.introduction = params.get("introduction");
            application.duration = Integer.parseInt(params.get("duration"));
            state.greatGodApplications.add(application);
            return new HashMap<>();
        });
    }

    private static BackendState.Skill skill(BackendState state, String id) {
        for (BackendState.Skill skill : state.skills) {
            if (String.valueOf(skill.id).equals(id)) return skill;
        }
        throw new Backend.ApiError(UserEndpoints.REFUSED, "技能不存在");
    }

    private static BackendState.GreatGodApplication last(BackendState state, BackendState.Account me, int skillId) {
        BackendState.GreatGodApplication last = null;
        for (BackendState.GreatGodApplication a : state.greatGodApplications) {
            if (a.userId.equals(me.userId) && a.categoryId == skillId) last = a;
        }
        return last;
    }
}

/* Back-end stand-in: the heartbeat tab's lists (ChatApi's heartbeat users, VoiceHeartApi's voice cards) and its
   random match, answered from the voice cards in the state. */
package com.tt.voice.backend;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class HeartbeatEndpoints {
    static final int PAGE_SIZE = 10;

    static void register(Backend backend) {
        // ChatApi.getHeartbeatUsers: the users in the pool, for the matching planet
        backend.on("heartbeat2010/user_list", (params, state) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (BackendState.VoiceCard card : state.voiceCards()) {
                list.add(face(card.account));
            }
            return listOf(list);
        });

        // ChatApi.getMatchUser: one of the users online not yet matched with me, drawn at random
        backend.on("heartbeat2010/match_user", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            BackendState.VoiceCard card = state.drawMatch(me);
            if (card == null) throw new Backend.ApiError(UserEndpoints.REFUSED, "暂时没有可以匹配的人，稍后再试吧");
            Map<String, Object> user = card(card, me, state);
            user.put("user_id", card.account.userId);
            user.put("room_id", String.valueOf(card.roomId));
            return user;
        });

        // VoiceHeartApi.getVoiceUsers: the faces the voice page shows while it loads (eight at most)
        backend.on("heartbeat2010/voice_user_list", (params, state) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (BackendState.VoiceCard card : others(state, ProfileEndpoints.signedIn(params, state))) {
                if (list.size() < 8) list.add(face(card.account));
            }
            return listOf(list);
        });

        // VoiceHeartApi.getVoiceCards(page): the other users' cards, a page at a time (pages count from 1)
        backend.on("heartbeat2010/voice_card_list", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            List<BackendState.VoiceCard> cards = others(state, me);
            int last = Math.max(1, (cards.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            int page = Math.min(Math.max(1, Integer.parseInt(params.getOrDefault("page", "1"))), last);
            List<Map<String, Object>> list = new ArrayList<>();
            for (BackendState.VoiceCard card : Backend.page(cards, page, PAGE_SIZE)) {
                list.add(card(card, me, state));
            }
            Map<String, Object> pageInfo = new HashMap<>();
            pageInfo.put("current", page);
            pageInfo.put("last", last);
            Map<String, Object> answer = listOf(list);
            answer.put("page", pageInfo);
            return answer;
        });
    }

    private static List<BackendState.VoiceCard> others(BackendState state, BackendState.Account me) {
        List<BackendState.VoiceCard> cards = state.voiceCards();
        cards.removeIf(card -> card.account == me);
        return cards;
    }

    private static Map<String, Object> face(BackendState.Account account) {
        Map<String, Object> user = new HashMap<>();
        user.put("user_id", account.userId);
        user.put("face", account.face);
        return user;
    }

    private static Map<String, Object> card(BackendState.VoiceCard card, BackendState.Account me, BackendState state) {
        BackendState.Account a = card.account;
        Map<String, Object> bean = face(a);
        bean.put("user_id", Integer.parseInt(a.userId));
        bean.put("nickname", a.nickname);
        bean.put("gender", a.gender);
        bean.put("age", a.birth.isEmpty() ? 0 : Period.between(LocalDate.parse(a.birth), LocalDate.now()).getYears());
        bean.put("city", card.city);
        bean.put("voice_url", card.voiceUrl);
        bean.put("room_id", card.roomId);
        bean.put("online", card.online ? 1 : 0);
        bean.put("fans_num", state.fansCount(a.userId));
        bean.put("follow_status", state.follows(me.userId, a.userId) ? 1 : 0);
        bean.put("face_status", a.face.isEmpty() ? 0 : 1);
        bean.put("label_url", "");
        bean.put("seat_frame", "");
        return bean;
    }

    private static Map<String, Object> listOf(List<Map<String, Object>> list) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("list", list);
        return answer;
    }
}

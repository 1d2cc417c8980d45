/* Back-end stand-in: the profile endpoints of the app's ApiService (own info, my levels, completing the profile) and the file
   storage the develop info names as its upload address (PutFileUtil puts files there; they are served back). */
package com.tt.voice.backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

final class ProfileEndpoints {

    static void register(Backend backend) {
        // ApiService.getOwnInfo(pkg): the account of the token, as the app's UserInfo
        backend.on("draw2009/own_info", (params, state) -> userInfo(signedIn(params, state), state));

        // ApiService.getChatLevel(token): my wealth and charm levels
        backend.on("chat2002/chat_level", (params, state) -> {
            BackendState.Account me = signedIn(params, state);
            return Map.of("wealth_level", state.level(me.userId, true), "charm_level", state.level(me.userId, false));
        });

        // ApiService.perfectInfo: a new account's nickname, gender, birth, invite code and face; answers the room
        // the new user is led into (PerfectBean.room_id, "0" for none)
        backend.on("chat2002/new_edit_info", (params, state) -> {
            BackendState.Account account = signedIn(params, state);
            String nickname = params.getOrDefault("nickname", "").trim();
            String gender = params.get("gender");
            if (nickname.isEmpty()) throw new Backend.ApiError(UserEndpoints.REFUSED, "请填写昵称");
            if (!"1".equals(gender) && !"2".equals(gender)) {
                throw new Backend.ApiError(UserEndpoints.REFUSED, "请选择性别");
            }
            if (params.getOrDefault("birth", "").isEmpty()) {
                throw new Backend.ApiError(UserEndpoints.REFUSED, "请选择生日");
            }
            account.nickname = nickname;
            account.gender = Integer.parseInt(gender);
            account.birth = params.get("birth");
            account.inviteCode = params.getOrDefault("user_code", "");
            if (!params.getOrDefault("face", "").isEmpty()) account.face = params.get("face");
            account.isNew = 0;
            Map<String, Object> perfect = new HashMap<>();
            perfect.put("room_id", state.welcomeRoomId);
            return perfect;
        });

        // the file storage: PUT keeps the body under its path, GET serves it back
        backend.raw("/file/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            BackendState state = backend.state();
            if ("PUT".equals(exchange.getRequestMethod())) {
                byte[] body = exchange.getRequestBody().readAllBytes();
                state.putFile(backend.url() + path.substring(1), body);
                reply(exchange, 200, new byte[0]);
            } else {
                byte[] file = state.file(backend.url() + path.substring(1));
                if (file == null) reply(exchange, 404, new byte[0]);
                else reply(exchange, 200, file);
            }
        });
    }

    /** the account of the request's token, else the app's token-expired answer */
    static BackendState.Account signedIn(Map<String, String> params, BackendState state) {
        BackendState.Account account = state.accountByToken(params.get("token"));
        if (account == null) throw new Backend.ApiError(1001, "登录信息已过期");
        return account;
    }

    private static Map<String, Object> userInfo(BackendState.Account account, BackendState state) {
        Map<String, Object> info = new HashMap<>();
        info.put("user_id", Integer.parseInt(account.userId));
        info.put("nickname", account.nickname);
        info.put("face", account.face);
        info.put("gender", account.gender);
        info.put("birth", account.birth);
        info.put("mobile", account.mobile);
        info.put("good_number", Integer.parseInt(account.userId));
        info.put("fans_count", String.valueOf(state.fansCount(account.userId)));
        info.put("follower_count", String.valueOf(state.followingCount(account.userId)));
        info.put("identify_status", account.identifyStatus);
        info.put("is_frozen_diamonds", account.frozenDiamonds);
        info.put("certification", account.certification);
        info.put("noble_status", account.noble);
        info.put("rank_id", account.nobleRank);
        info.put("noble_name", DressEndpoints.nobleName(state, account));
        info.put("seat_frame", DressEndpoints.seatFrame(state, account));
        info.put("young_pwd", account.youngPwd.isEmpty() ? 0 : 1);
        info.put("wealth_level", state.level(account.userId, true));
        info.put("charm_level", state.level(account.userId, false));
        BackendState.Room party = state.hostedRoom(account.userId, "party");
        BackendState.Room radio = state.hostedRoom(account.userId, "radio");
        info.put("room_id", party == null ? "0" : String.valueOf(party.id));
        info.put("radio_room_id", radio == null ? "0" : String.valueOf(radio.id));
        return info;
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

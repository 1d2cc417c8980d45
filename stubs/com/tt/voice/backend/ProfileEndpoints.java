/* Back-end stand-in: the profile endpoints of the app's ApiService (own info, my levels, completing and editing the profile,
   my album, a user's homepage, its gift wall and likes) and the file
   storage the develop info names as its upload address (PutFileUtil puts files there; they are served back). */
package com.tt.voice.backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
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

        // ApiService.editUserInfo: my nickname (not empty), gender, birth, city, signature and face
        backend.on("welfare2005/edit_info", (params, state) -> {
            BackendState.Account me = signedIn(params, state);
            String nickname = params.getOrDefault("nickname", "").trim();
            if (nickname.isEmpty()) throw new Backend.ApiError(UserEndpoints.REFUSED, "请填写昵称");
            me.nickname = nickname;
            me.gender = Integer.parseInt(params.get("gender"));
            me.birth = params.get("birth");
            me.city = params.get("city");
            me.signature = params.get("signature");
            me.face = params.get("face");
            return new HashMap<>();
        });

        // ApiService.uploadImage(token, type, img_url): type 2 a picture for my album
        backend.on("welfare2005/upload_image", (params, state) -> {
            BackendState.Account me = signedIn(params, state);
            if ("2".equals(params.get("type"))) me.photos.add(params.get("img_url"));
            return new HashMap<>();
        });

        // ApiService.deleteImage(img_url): a picture out of my album
        backend.on("draw2009/delete_image", (params, state) -> {
            BackendState.Account me = signedIn(params, state);
            synchronized (me) {
                me.photos.remove(params.get("img_url"));
            }
            return new HashMap<>();
        });

        // ApiService.uploadVideo(type, img_url, long): type 1 my album's video, in place of the one before
        backend.on("draw2009/upload_video", (params, state) -> {
            BackendState.Account me = signedIn(params, state);
            if ("1".equals(params.get("type"))) me.video = params.get("img_url");
            return new HashMap<>();
        });

        // ApiService.deleteVideo(type): type 1 my album's video
        backend.on("draw2009/delete_video", (params, state) -> {
            BackendState.Account me = signedIn(params, state);
            if ("1".equals(params.get("type"))) me.video = "";
            return new HashMap<>();
        });

        // ApiService.getPreviewImages(token): my album as PreviewBean (type 0 a picture, 1 the video)
        backend.on("user2010/img_list", (params, state) -> album(signedIn(params, state)));

        // ApiService.getPersonalHomepage(user_id): the user's homepage as I see it
        backend.on("user2010/personal_homepage", (params, state) -> {
            BackendState.Account me = signedIn(params, state);
            BackendState.Account user = state.account(params.get("user_id"));
            if (user == null) throw new Backend.ApiError(10002, "用户不存在");
            Map<String, Object> page = new HashMap<>();
            page.put("user_id", Integer.parseInt(user.userId));
            page.put("nickname", user.nickname);
            page.put("face", user.face);
            page.put("gender", user.gender);
            page.put("age", user.birth.isEmpty() ? 0 : Period.between(LocalDate.parse(user.birth), LocalDate.now()).getYears());
            page.put("city", user.city);
            page.put("signature", user.signature);
            page.put("good_number", Integer.parseInt(user.userId));
            page.put("fans_number", state.fansCount(user.userId));
            page.put("love", user.likedBy.size());
            page.put("is_light_love", user.likedBy.contains(me.userId) ? 1 : 0);
            page.put("follow_status", state.follows(me.userId, user.userId) ? 1 : 0);
            page.put("voice_url", user.voiceUrl);
            page.put("voice_time", user.voiceTime);
            page.put("img_url_list", album(user));
            page.put("video_limit_size", 20);
            page.put("wealth_level", state.level(user.userId, true));
            page.put("charm_level", state.level(user.userId, false));
            BackendState.Room hosted = state.hostedRoom(user.userId, "party");
            BackendState.Room in = state.roomWith(user.userId);
            page.put("room_id", hosted == null ? 0 : hosted.id);
            page.put("enter_room_id", in == null ? 0 : in.id);
            page.put("room_name", in == null ? "" : in.name);
            return page;
        });

        // ApiService.lightLove(user_id): I like the user's homepage, once
        backend.on("person1009/light_love", (params, state) -> {
            BackendState.Account me = signedIn(params, state);
            BackendState.Account user = state.account(params.get("user_id"));
            synchronized (user) {
                user.likedBy.add(me.userId);
                return Map.of("love", user.likedBy.size());
            }
        });

        // ApiService.getGiftWall(user_id, page): the gifts the user received, one row a gift with how many, 20 a page
        backend.on("user2010/gift_wall", (params, state) -> {
            Map<BackendState.Gift, Integer> received = new LinkedHashMap<>();
            synchronized (state) {
                for (BackendState.GiftRecord r : state.giftRecords) {
                    if (r.gift != null && r.receiver.equals(params.get("user_id"))) received.merge(r.gift, r.num, Integer::sum);
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            received.forEach((gift, number) -> rows.add(Map.of("icon", gift.icon, "name", gift.name, "number", number)));
            int page = Integer.parseInt(params.get("page"));
            return Map.of("list", Backend.page(rows, page, 20), "page", Map.of("current", page, "last", Math.max(1, (rows.size() + 19) / 20)));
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

    private static List<Map<String, Object>> album(BackendState.Account account) {
        List<Map<String, Object>> album = new ArrayList<>();
        synchronized (account) {
            for (String url : account.photos) album.add(Map.of("url", url, "type", 0));
            if (!account.video.isEmpty()) album.add(Map.of("url", account.video, "type", 1));
        }
        return album;
    }

    private static Map<String, Object> userInfo(BackendState.Account account, BackendState state) {
        Map<String, Object> info = new HashMap<>();
        info.put("user_id", Integer.parseInt(account.userId));
        info.put("nickname", account.nickname);
        info.put("face", account.face);
        info.put("gender", account.gender);
        info.put("birth", account.birth);
        info.put("city", account.city);
        info.put("signature", account.signature);
        info.put("mobile", account.mobile);
        info.put("good_number", Integer.parseInt(account.userId));
        info.put("fans_count", String.valueOf(state.fansCount(account.userId)));
        info.put("follower_count", String.valueOf(state.followingCount(account.userId)));
        info.put("identify_status", account.identifyStatus);
        info.put("authorization", account.authorization);
        info.put("is_frozen_diamonds", account.frozenDiamonds > 0);
        info.put("exchange_pwd", account.exchangePwd.isEmpty() ? 0 : 1);
        info.put("certification", account.certification);
        info.put("noble_status", account.noble);
        info.put("rank_id", account.nobleRank);
        info.put("noble_name", DressEndpoints.nobleName(state, account));
        info.put("seat_frame", DressEndpoints.seatFrame(state, account));
        info.put("young_pwd", account.youngPwd.isEmpty() ? 0 : 1);
        info.put("is_pwd", account.pwd.isEmpty() ? 0 : 1);
        info.put("mystery_status", account.noble);
        info.put("mystery", account.mystery);
        info.put("say_hello", account.sayHello);
        info.put("wealth_level", state.level(account.userId, true));
        info.put("charm_level", state.level(account.userId, false));
        info.put("welfare_url", state.develop.web_main + "/#/apph5/welfare");
        info.put("anchor_url", state.develop.web_main + "/#/apph5/anchor");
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

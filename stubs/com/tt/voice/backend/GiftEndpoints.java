/* Back-end stand-in: the gift panel (GiftApi of com.quararen.base.service): the gift lists,
   the backpack, noble and guard gifts, balances that sending spends and receiving credits as charm, lucky gifts drawn
   from the server's seeded draw, chests, the lucky ranking and records, my gift records, answered from BackendState. */
package com.tt.voice.backend;

import com.google.gson.Gson;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class GiftEndpoints {
    /** the app's code for a balance too small: it offers the recharge */
    static final int NOT_ENOUGH = 1004;
    private static final int REFUSED = 1002;

    /** whether the day is one a ranking counts: yesterday (type 1), the last seven days (2), else today */
    static boolean rankDay(String type, LocalDate day) {
        LocalDate today = LocalDate.now();
        return "1".equals(type) ? day.equals(today.minusDays(1)) : "2".equals(type) ? day.isAfter(today.minusDays(7)) : day.equals(today);
    }

    /** the totals, the largest first */
    static List<Map.Entry<BackendState.Account, Long>> ranked(Map<BackendState.Account, Long> totals) {
        List<Map.Entry<BackendState.Account, Long>> list = new ArrayList<>(totals.entrySet());
        list.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        return list;
    }

    static void register(Backend backend) {
        // GiftApi.getGiftList(token): the common, lucky and chest gifts
        backend.on("draw2007/gift_list", (params, state) -> items(state.gifts(0, 2, 4)));

        // GiftApi.getNubleGiftList(room_id), getMyRadioBackpack(room_id): the noble gifts, a radio room's guard gifts
        backend.on("chat2007/nuble_gift_list", (params, state) -> items(state.gifts(7)));
        backend.on("chat2006/my_radio_backpack", (params, state) -> items(state.gifts(3)));

        // GiftApi.getMyBackpack(token): my backpack and what it is worth
        backend.on("chat2004/my_backpack", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            List<Map<String, Object>> list = new ArrayList<>();
            long total = 0;
            for (Map.Entry<Integer, Integer> held : me.backpack.entrySet()) {
                BackendState.Gift gift = state.gift(String.valueOf(held.getKey()));
                list.add(item(gift, held.getValue()));
                total += (long) gift.price * held.getValue();
            }
            return Map.of("total", String.valueOf(total), "list", list);
        });

        // GiftApi.sendGift / sendRadioGift(gift_num, send_id, get_id, gift_id, room_id): common gifts for diamonds
        backend.on("make2010/gift_send", (params, state) -> send(params, state, 0));
        backend.on("chat2006/radio_gift_send", (params, state) -> send(params, state, 0));

        // GiftApi.sendNubleGift / sendNubleRadioGift: noble gifts, a noble's only
        backend.on("make2010/nuble_gift_send", (params, state) -> send(params, state, 7));
        backend.on("chat2007/nuble_radio_gift_send", (params, state) -> send(params, state, 7));

        // GiftApi.sendRadioGuardGift: a radio room's guard gifts, its guards' only
        backend.on("chat2006/radio_guard_gift_send", (params, state) -> send(params, state, 3));

        // GiftApi.sendBackpackGift / sendRadioBackpackGift: gifts out of my backpack, no diamonds spent
        backend.on("make2010/backpack_gift_send", (params, state) -> send(params, state, -1));
        backend.on("chat2006/radio_backpack_gift_send", (params, state) -> send(params, state, -1));

        // GiftApi's four lucky sends (get_mike, get_id one user, gift_num, kind 1: one out of my backpack)
        for (String path : new String[]{"make2010/new_lucky_gift_send", "chat2006/radio_lucky_gift_send",
                "make2010/party_lucky_gift_send_little", "new2009/radio_lucky_gift_send_little"}) {
            backend.on(path, GiftEndpoints::sendLucky);
        }

        // GiftApi.sendTreasureChest / sendRadioTreasureChest: each receiver gets a gift drawn from the chest
        backend.on("make2010/send_treasure_chest", GiftEndpoints::sendChest);
        backend.on("draw2007/send_radio_treasure_chest", GiftEndpoints::sendChest);

        // GiftApi.exchangeDiamondsForLucky(type, number): diamonds for lucky coins, one for one
        backend.on("chat2004/diamond_for_lucky", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            long number = Long.parseLong(params.get("number"));
            spend(me, number);
            me.luckyCoins += number;
            return new HashMap<>();
        });

        // GiftApi.getLuckyRank(type): the lucky wins of today (0), yesterday (1) or the last seven days (2), by user
        backend.on("make2010/lucky_rank", (params, state) -> {
            Map<BackendState.Account, Long> totals = new LinkedHashMap<>();
            for (BackendState.LuckyWin win : state.luckyWins) {
                if (rankDay(params.get("type"), LocalDate.parse(win.day))) totals.merge(win.account, win.money, Long::sum);
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map.Entry<BackendState.Account, Long> total : ranked(totals)) {
                Map<String, Object> row = ImPosts.user(total.getKey());
                row.put("price", total.getValue());
                rows.add(row);
            }
            return rows;
        });

        // GiftApi.sendPrivateGift(gift_num, send_id, get_id, gift_id): a gift in a private chat, paid from my balance
        backend.on("index2008/private_gift_send", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            BackendState.Gift gift = state.gift(params.get("gift_id"));
            if (state.account(params.get("get_id")) == null) throw new Backend.ApiError(10002, "用户不存在");
            int num = Integer.parseInt(params.get("gift_num"));
            spend(me, (long) gift.price * num);
            record(state, null, me.userId, params.get("get_id"), gift, num);
            return Map.of("balance", String.valueOf(me.diamonds));
        });

        // ApiService.getGiftRecord(page, type): the gifts I received (type 0) or sent (1), the newest first, ten a page,
        // with the count and worth of them all
        backend.on("chat2006/gift_record", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            boolean received = "0".equals(params.get("type"));
            List<BackendState.GiftRecord> mine = new ArrayList<>();
            synchronized (state) {
                for (BackendState.GiftRecord r : state.giftRecords) {
                    if (r.gift != null && me.userId.equals(received ? r.receiver : r.sender)) mine.add(0, r);
                }
            }
            int number = 0;
            long worth = 0;
            for (BackendState.GiftRecord r : mine) {
                number += r.num;
                worth += (long) r.gift.price * r.num;
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (BackendState.GiftRecord r : Backend.page(mine, Integer.parseInt(params.get("page")), 10)) {
                String otherId = received ? r.sender : r.receiver;
                BackendState.Account other = state.account(otherId);
                Map<String, Object> row = new HashMap<>();
                row.put("user_id", Integer.parseInt(otherId));
                row.put("nickname", other == null ? "" : other.nickname);
                row.put("face", other == null ? "" : other.face);
                row.put("icon", r.gift.icon);
                row.put("num", r.num);
                row.put("price", (long) r.gift.price * r.num);
                row.put("create_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(r.at)));
                rows.add(row);
            }
            return Map.of("total", Map.of("number", number, "price", worth), "list", rows);
        });

        // GiftApi.getLuckyRecord(page): my wins, the newest first, ten a page
        backend.on("chat2004/lucky_record", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            List<Map<String, Object>> mine = new ArrayList<>();
            for (BackendState.LuckyWin win : state.luckyWins) {
                if (win.account == me) mine.add(0, Map.of("lucky_price", win.money + "钻", "create_time", win.time, "icon", win.icon));
            }
            int page = Integer.parseInt(params.get("page"));
            int lastPage = Math.max(1, (mine.size() + 9) / 10);
            return Map.of("data", Backend.page(mine, page, 10), "last_page", lastPage);
        });
    }

    /** A gift of one of the senders that answer DiamondsBean: category -1 a gift out of the backpack. */
    private static Map<String, Object> send(Map<String, String> params, BackendState state, int category) {
        BackendState.Account me = ProfileEndpoints.signedIn(params, state);
        BackendState.Room room = RoomEndpoints.room(params, state);
        BackendState.Gift gift = state.gift(params.get("gift_id"));
        int num = Integer.parseInt(params.get("gift_num"));
        List<String> receivers = receivers(params.get("get_id"));
        if (category == 7 && !me.noble) throw new Backend.ApiError(REFUSED, "开通贵族才能赠送哦～");
        if (category == 3 && !GuardEndpoints.isGuard(room, me.userId)) throw new Backend.ApiError(REFUSED, "成为守护才能赠送哦～");
        if (category == -1) take(me, gift, num * receivers.size());
        else if (gift.category != category) throw new Backend.ApiError(REFUSED, "礼物不存在");
        else spend(me, (long) gift.price * num * receivers.size());
        for (String receiver : receivers) {
            credit(state, room, me, receiver, gift, num);
            heardEverywhere(state, room, me, receiver, gift, num);
        }
        Map<String, Object> answer = charm(room, state);
        answer.put("balance", String.valueOf(me.diamonds));
        return answer;
    }

    /** A lucky gift (GiftLuckBean): lucky coins spent, or one out of the backpack; the draw decides a win in diamonds. */
    private static Map<String, Object> sendLucky(Map<String, String> params, BackendState state) {
        BackendState.Account me = ProfileEndpoints.signedIn(params, state);
        BackendState.Room room = RoomEndpoints.room(params, state);
        BackendState.Gift gift = state.gift(params.get("gift_id"));
        int num = Integer.parseInt(params.get("gift_num"));
        if ("1".equals(params.get("kind"))) take(me, gift, num);
        else if (gift.category != 2) throw new Backend.ApiError(REFUSED, "礼物不存在");
        else if (me.luckyCoins < (long) gift.price * num) throw new Backend.ApiError(NOT_ENOUGH, "幸运币不足");
        else me.luckyCoins -= (long) gift.price * num;
        long money = 0;
        synchronized (state) {
            if (state.draw.nextInt(state.luckyOneIn) == 0) {
                money = (long) gift.price * num * state.luckyTimes[state.draw.nextInt(state.luckyTimes.length)];
                BackendState.LuckyWin win = new BackendState.LuckyWin();
                win.account = me;
                win.icon = gift.icon;
                win.money = money;
                win.day = LocalDate.now().toString();
                win.time = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
                state.luckyWins.add(win);
            }
        }
        me.diamonds += money;
        credit(state, room, me, params.get("get_id"), gift, num);
        heardEverywhere(state, room, me, params.get("get_id"), gift, num);
        Map<String, Object> answer = charm(room, state);
        answer.put("type", money > 0);
        answer.put("price", gift.price);
        answer.put("lucky_balance", String.valueOf(me.luckyCoins));
        answer.put("is_lucky", money > 0 ? 1 : 0);
        answer.put("lucky_money", money);
        return answer;
    }

    /** A chest (ChestGiftBean): diamonds spent; each receiver gets num of a gift drawn from its contents. */
    private static Map<String, Object> sendChest(Map<String, String> params, BackendState state) {
        BackendState.Account me = ProfileEndpoints.signedIn(params, state);
        BackendState.Room room = RoomEndpoints.room(params, state);
        BackendState.Gift chest = state.gift(params.get("gift_id"));
        if (chest.category != 4 || chest.prizes.isEmpty()) throw new Backend.ApiError(REFUSED, "礼物不存在");
        int num = Integer.parseInt(params.get("gift_num"));
        List<String> receivers = receivers(params.get("get_id"));
        spend(me, (long) chest.price * num * receivers.size());
        List<Map<String, Object>> rewards = new ArrayList<>();
        for (String receiver : receivers) {
            BackendState.Gift prize;
            synchronized (state) {
                prize = state.gift(String.valueOf(chest.prizes.get(state.draw.nextInt(chest.prizes.size()))));
            }
            credit(state, room, me, receiver, prize, num);
            Map<String, Object> reward = item(prize, 0);
            Map<String, Object> to = person(room, receiver, state);
            reward.put("user_id", to.get("user_id"));
            reward.put("face", to.get("face"));
            reward.put("nickname", to.get("nickname"));
            reward.put("gift_num", num);
            rewards.add(reward);
        }
        Map<String, Object> answer = charm(room, state);
        answer.put("balance", me.diamonds);
        answer.put("reward", rewards);
        return answer;
    }

    /** The receivers' ids: get_id is a JSON of seat type to user id (party rooms), or one user id (radio rooms). */
    private static List<String> receivers(String getId) {
        List<String> ids = new ArrayList<>();
        if (getId.startsWith("{")) {
            for (Object id : new Gson().fromJson(getId, Map.class).values()) {
                ids.add(id instanceof Number ? String.valueOf(((Number) id).longValue()) : String.valueOf(id));
            }
        } else if (!getId.isEmpty()) {
            ids.add(getId);
        }
        if (ids.isEmpty()) throw new Backend.ApiError(REFUSED, "请选择收礼人");
        return ids;
    }

    static void spend(BackendState.Account me, long diamonds) {
        synchronized (me) {
            if (me.diamonds < diamonds) throw new Backend.ApiError(NOT_ENOUGH, "余额不足");
            me.diamonds -= diamonds;
        }
    }

    /** Records a gift given, in a room or (room null) a private one, for the room ranks, the gift records, the levels and
     *  the gift wall. */
    private static void record(BackendState state, BackendState.Room room, String senderId, String userId,
                               BackendState.Gift gift, int num) {
        BackendState.GiftRecord record = new BackendState.GiftRecord();
        record.room = room;
        record.sender = senderId;
        record.receiver = userId;
        record.value = (long) gift.charm_price * num;
        record.gift = gift;
        record.num = num;
        synchronized (state) {
            state.giftRecords.add(record);
        }
    }

    /** Takes {@code count} of the gift out of the backpack. */
    private static void take(BackendState.Account me, BackendState.Gift gift, int count) {
        synchronized (me) {
            int held = me.backpack.getOrDefault(gift.id, 0);
            if (held < count) throw new Backend.ApiError(REFUSED, "背包礼物不足");
            if (held == count) me.backpack.remove(gift.id);
            else me.backpack.put(gift.id, held - count);
        }
    }

    /** The receiver's charm in the room: the host's, or that of the receiver's seat; it is recorded, and a running PK
     *  scores it (PkEndpoints). */
    private static void credit(BackendState state, BackendState.Room room, BackendState.Account sender, String userId,
                               BackendState.Gift gift, int num) {
        long charm = (long) gift.charm_price * num;
        PkEndpoints.gift(state, room, sender, userId, charm);
        record(state, room, sender.userId, userId, gift, num);
        synchronized (room) {
            if (userId.equals(RoomEndpoints.hostId(room))) room.hostCharm += charm;
            else if (room.seatOf(userId) > 0) room.seats[room.seatOf(userId) - 1].charm += charm;
        }
    }

    /** The room's charm as a gift's answer carries it (MikeBean): mike by seat (0 the host), own_mike by user, as texts. */
    private static Map<String, Object> charm(BackendState.Room room, BackendState state) {
        synchronized (room) {
            Map<String, String> mike = new HashMap<>();
            Map<String, String> own = new HashMap<>();
            mike.put("0", String.valueOf(room.hostCharm));
            own.put(RoomEndpoints.hostId(room), String.valueOf(room.hostCharm));
            for (int i = 0; i < room.seats.length; i++) {
                mike.put(String.valueOf(i + 1), String.valueOf(room.seats[i].charm));
                if (!room.seats[i].userId.isEmpty()) own.put(room.seats[i].userId, String.valueOf(room.seats[i].charm));
            }
            Map<String, Object> answer = new HashMap<>();
            answer.put("serial_number", ++room.charmSerial);
            answer.put("mike", new Gson().toJson(mike));
            answer.put("own_mike", new Gson().toJson(own));
            return answer;
        }
    }

    /** A gift worth the full-service value is heard in every room (ImPosts). */
    private static void heardEverywhere(BackendState state, BackendState.Room room, BackendState.Account me, String receiver,
                                        BackendState.Gift gift, int num) {
        if ((long) gift.price * num >= state.fullServiceGiftValue) {
            ImPosts.fullServiceGift(state, room, me, person(room, receiver, state), gift, num);
        }
    }

    /** A user as a message shows them: an account, or the room's host who is none. */
    static Map<String, Object> person(BackendState.Room room, String userId, BackendState state) {
        BackendState.Account account = state.account(userId);
        return account != null ? ImPosts.user(account) : ImPosts.host(state, room);
    }

    private static List<Map<String, Object>> items(List<BackendState.Gift> gifts) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (BackendState.Gift gift : gifts) list.add(item(gift, 0));
        return list;
    }

    /** A gift as the panel reads it (GiftItemBean), {@code number} held. */
    private static Map<String, Object> item(BackendState.Gift gift, int number) {
        Map<String, Object> item = new HashMap<>();
        item.put("id", gift.id);
        item.put("name", gift.name);
        item.put("icon", gift.icon);
        item.put("svg_url", gift.svg_url);
        item.put("mp4_url", gift.mp4_url);
        item.put("price", gift.price);
        item.put("charm_price", gift.charm_price);
        item.put("number", number);
        item.put("category", gift.category);
        item.put("kind", gift.kind);
        item.put("noble_label", "");
        return item;
    }
}

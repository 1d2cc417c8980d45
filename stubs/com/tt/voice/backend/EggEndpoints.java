/* Back-end stand-in: smashing the gold and silver eggs (RoomApi2's chat2009/chat1009/chat2002 gold-egg and info2009
   silver-egg calls, game2010's fragment exchange): hammers bought with diamonds, each smash spends one and draws a gift
   from the egg's jackpot with the server's seeded draw into the backpack, the records, the ranking, the rules, and
   gifts bought with egg fragments. */
package com.tt.voice.backend;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class EggEndpoints {
    private static final int REFUSED = 1002;

    static void register(Backend backend) {
        // RoomApi2.getEggIndex(room_id) (gold), getSilverEggIndex(): my hammers and diamonds, the hammer's price, the
        // latest prizes
        backend.on("chat2009/egg_index", (params, state) -> index(params, state, 1));
        backend.on("info2009/silver_egg_index", (params, state) -> index(params, state, 0));

        // RoomApi2.buyHammer(number), buySilverHammer(number): hammers for diamonds
        backend.on("chat1009/buy_hammer", (params, state) -> buy(params, state, 1));
        backend.on("info2009/buy_silver_hammer", (params, state) -> buy(params, state, 0));

        // RoomApi2.smashEgg / smashSilverEgg(room_id, type 0 one, 1 ten, 2 a hundred, show): the prizes, by gift
        backend.on("chat2009/smash_egg", (params, state) -> smash(params, state, 1));
        backend.on("info2009/smash_silver_egg", (params, state) -> smash(params, state, 0));

        // RoomApi2.getEggJackpot(), getSilverEggJackpot(): what the egg may give
        backend.on("chat2002/egg_jackpot", (params, state) -> jackpot(state, 1));
        backend.on("info2009/silver_egg_jackpot", (params, state) -> jackpot(state, 0));

        // RoomApi2.getEggRule(), getSilverEggRule(): the rules text
        backend.on("chat2002/egg_rule", (params, state) -> state.eggs[1].rule);
        backend.on("info2009/silver_egg_rule", (params, state) -> state.eggs[0].rule);

        // RoomApi2.getEggRecord(page), getSilverEggRecord(page): my prizes, the newest first, ten a page
        backend.on("chat1009/egg_record", (params, state) -> record(params, state, 1));
        backend.on("info2009/silver_egg_record", (params, state) -> record(params, state, 0));

        // RoomApi2.getEggRank(type), getSilverEggRank(type): who won most today (0), yesterday (1), the last seven days (2)
        backend.on("chat1009/egg_rank", (params, state) -> rank(params, state, 1));
        backend.on("info2009/silver_egg_rank", (params, state) -> rank(params, state, 0));

        // RoomApi2.getFragmentExchangeList(): the gifts my fragments buy, and my fragments
        backend.on("game2010/fragment_exchange_list", (params, state) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<Integer, Integer> offer : state.fragmentExchange.entrySet()) {
                BackendState.Gift gift = state.gift(String.valueOf(offer.getKey()));
                Map<String, Object> item = new HashMap<>();
                item.put("id", gift.id);
                item.put("name", gift.name);
                item.put("icon", gift.icon);
                item.put("price", gift.price);
                item.put("fragment", offer.getValue());
                list.add(item);
            }
            return Map.of("list", list, "fragment", ProfileEndpoints.signedIn(params, state).eggFragments);
        });

        // RoomApi2.exchangeFragment(id): the gift into my backpack for its fragments
        backend.on("game2010/fragment_exchange", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            BackendState.Gift gift = state.gift(params.get("id"));
            Integer cost = state.fragmentExchange.get(gift.id);
            if (cost == null) throw new Backend.ApiError(REFUSED, "礼物不存在");
            synchronized (me) {
                if (me.eggFragments < cost) throw new Backend.ApiError(REFUSED, "碎片不足");
                me.eggFragments -= cost;
                me.backpack.merge(gift.id, 1, Integer::sum);
            }
            return Map.of("name", gift.name, "icon", gift.icon, "fragment", me.eggFragments);
        });
    }

    private static Map<String, Object> index(Map<String, String> params, BackendState state, int egg) {
        BackendState.Account me = ProfileEndpoints.signedIn(params, state);
        List<Map<String, Object>> latest = new ArrayList<>();
        synchronized (state) {
            for (BackendState.EggWin win : state.eggWins) {
                if (win.egg == egg) latest.add(0, Map.of("nickname", win.account.nickname, "gift_name", win.gift.name,
                        "gift_number", win.number, "price", win.gift.price));
            }
        }
        Map<String, Object> index = new HashMap<>();
        index.put("hammer", me.hammers[egg]);
        index.put("price", state.eggs[egg].hammerPrice);
        index.put("balance", me.diamonds);
        index.put("record", latest.subList(0, Math.min(10, latest.size())));
        index.put("head_frame", state.eggs[egg].hammerImage);
        return index;
    }

    private static Map<String, Object> buy(Map<String, String> params, BackendState state, int egg) {
        BackendState.Account me = ProfileEndpoints.signedIn(params, state);
        int number = Integer.parseInt(params.get("number"));
        if (number < 1) throw new Backend.ApiError(REFUSED, "请输入购买数量");
        synchronized (me) {
            long cost = (long) number * state.eggs[egg].hammerPrice;
            if (me.diamonds < cost) throw new Backend.ApiError(GiftEndpoints.NOT_ENOUGH, "余额不足");
            me.diamonds -= cost;
            me.hammers[egg] += number;
        }
        return new HashMap<>();
    }

    private static List<Map<String, Object>> smash(Map<String, String> params, BackendState state, int egg) {
        BackendState.Account me = ProfileEndpoints.signedIn(params, state);
        RoomEndpoints.room(params, state);
        int times = new int[]{1, 10, 100}[Integer.parseInt(params.get("type"))];
        synchronized (me) {
            if (me.hammers[egg] < times) throw new Backend.ApiError(REFUSED, "锤子数量不足，请购买后继续");
            me.hammers[egg] -= times;
        }
        Map<Integer, Integer> won = new LinkedHashMap<>();
        List<Integer> jackpot = state.eggs[egg].jackpot;
        synchronized (state) {
            for (int i = 0; i < times; i++) won.merge(jackpot.get(state.draw.nextInt(jackpot.size())), 1, Integer::sum);
        }
        List<Map<String, Object>> prizes = new ArrayList<>();
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
        for (Map.Entry<Integer, Integer> prize : won.entrySet()) {
            BackendState.Gift gift = state.gift(String.valueOf(prize.getKey()));
            synchronized (me) {
                me.backpack.merge(gift.id, prize.getValue(), Integer::sum);
            }
            BackendState.EggWin win = new BackendState.EggWin();
            win.account = me;
            win.egg = egg;
            win.gift = gift;
            win.number = prize.getValue();
            win.time = now;
            synchronized (state) {
                state.eggWins.add(win);
            }
            Map<String, Object> info = new HashMap<>();
            info.put("gift_type", gift.category);
            info.put("name", gift.name);
            info.put("icon", gift.icon);
            info.put("number", prize.getValue());
            info.put("price", String.valueOf(gift.price));
            info.put("send", "1".equals(params.get("show")) && gift.price >= state.eggBroadcastPrice ? 1 : 0);
            prizes.add(info);
        }
        return prizes;
    }

    private static List<Map<String, Object>> jackpot(BackendState state, int egg) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Integer id : new java.util.LinkedHashSet<>(state.eggs[egg].jackpot)) {
            BackendState.Gift gift = state.gift(String.valueOf(id));
            list.add(Map.of("name", gift.name, "icon", gift.icon, "price", gift.price));
        }
        return list;
    }

    private static Map<String, Object> record(Map<String, String> params, BackendState state, int egg) {
        BackendState.Account me = ProfileEndpoints.signedIn(params, state);
        List<Map<String, Object>> mine = new ArrayList<>();
        synchronized (state) {
            for (BackendState.EggWin win : state.eggWins) {
                if (win.account == me && win.egg == egg) mine.add(0, Map.of("name", win.gift.name, "icon", win.gift.icon,
                        "price", String.valueOf(win.gift.price), "number", String.valueOf(win.number), "create_time", win.time,
                        "gift_type", win.gift.category));
            }
        }
        int page = Integer.parseInt(params.get("page"));
        int lastPage = Math.max(1, (mine.size() + 9) / 10);
        Map<String, Object> record = new HashMap<>();
        record.put("total", mine.size());
        record.put("per_page", 10);
        record.put("current_page", page);
        record.put("last_page", lastPage);
        record.put("data", Backend.page(mine, page, 10));
        return record;
    }

    private static List<Map<String, Object>> rank(Map<String, String> params, BackendState state, int egg) {
        Map<BackendState.Account, Long> totals = new LinkedHashMap<>();
        synchronized (state) {
            for (BackendState.EggWin win : state.eggWins) {
                if (win.egg == egg && GiftEndpoints.rankDay(params.get("type"), LocalDate.parse(win.time.substring(0, 10)))) {
                    totals.merge(win.account, (long) win.gift.price * win.number, Long::sum);
                }
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<BackendState.Account, Long> total : GiftEndpoints.ranked(totals)) {
            rows.add(Map.of("face", total.getKey().face, "nickname", total.getKey().nickname,
                    "price", String.valueOf(total.getValue()), "user_id", total.getKey().userId));
        }
        return rows;
    }
}

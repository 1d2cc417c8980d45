/* The state of the back-end stand-in (replaces the app server's database): what the endpoints read and change.
   Tests read and set it through this Java API. */
package com.tt.voice.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class BackendState {

    /** The develop info the domain answers (the app's IMDevelopBean). */
    public static class Develop {
        public String main;
        public int imSdkAppId = 1400000001;
        public int imAccountType = 1;
        public String imBigGroupID = "@TGS#lobby";
        public String prefix = "room_";
        public String headline_cost = "10";
        public String upload;
        public String new_main;
        public String web_main;
        public int egg_floating_screen_cost = 1000;
    }

    /** A splash-screen advert (the app's AdvertBean). */
    public static class Advert {
        public String img;
        public int room_id;
        public String title;
        public String url;
    }

    /** A user account; the login answers the app's LoginModel (uid, loginToken, new). */
    public static class Account {
        public String userId;
        public String mobile = "";
        public String pwd = "";
        public String token;
        /** 1 until the profile is completed: the login answers it, and the app then asks for the profile */
        public int isNew = 1;
        public String openid = "";
        public String nickname = "";
        public String face = "";
        public int gender;
        public String birth = "";
        public String inviteCode = "";
        /** the ID check: 0 none, 1 under review, 2 passed */
        public int identifyStatus;
        /** the youth-mode password, "" while youth mode is off */
        public String youngPwd = "";
        /** the days signed in on, as yyyy-MM-dd */
        public final java.util.Set<String> signDays = new java.util.HashSet<>();
        public long diamonds;
        public boolean giftPackClaimed;
        /** diamonds frozen until recharges add up to {@link #unfreezeMoney} yuan */
        public long frozenDiamonds;
        /** the income (yuan) to cash out or exchange for diamonds; the Alipay account bound for cash-outs ("" none) and
         *  its real name; the exchange password ("" none) */
        public double income;
        public String alipayAccount = "";
        public String alipayName = "";
        public String exchangePwd = "";
        /** yuan paid today and this month, and whether today's recharges were confirmed by SMS */
        public double paidToday, paidThisMonth;
        public boolean rechargeSmsToday;
        /** the wallet's histories, the newest last: diamonds in (type 1) and out (2); income from gifts (time, cash, money,
         *  percent); other income (create_time, money, desc); cash-outs; exchanges of income for diamonds */
        public final List<Map<String, Object>> diamondRecords = new ArrayList<>();
        public final List<Map<String, Object>> incomeRecords = new ArrayList<>();
        public final List<Map<String, Object>> otherIncome = new ArrayList<>();
        public final List<Map<String, Object>> cashOuts = new ArrayList<>();
        public final List<Map<String, Object>> exchanges = new ArrayList<>();
        /** 1: the account must pass the ID check (anti-addiction) */
        public int certification;
        /** 1: a super admin, who may force-close any room */
        public int superManager;
        /** the user ids this account blocked */
        public final java.util.Set<String> blocked = new java.util.HashSet<>();
        /** the users the heartbeat match has given this account */
        public final java.util.Set<String> matched = new java.util.HashSet<>();
        /** the system notices sent to the account, the oldest first */
        public final List<Notice> notices = new ArrayList<>();
        /** lucky coins, what lucky gifts cost (diamonds exchange for them one for one) */
        public long luckyCoins;
        /** a noble, who may send noble gifts */
        public boolean noble;
        /** the noble rank bought (0 none) and when it runs out, in seconds */
        public int nobleRank;
        public long nobleUntil;
        /** the dresses owned: dress id to when it runs out, in seconds */
        public final Map<Integer, Long> dresses = new java.util.LinkedHashMap<>();
        /** the dress in use of each type (an avatar frame, an entry effect, a car), 0 none */
        public final int[] dressInUse = new int[3];
        /** the gifts in the backpack: gift id to how many, in the order they came */
        public final Map<Integer, Integer> backpack = new java.util.LinkedHashMap<>();
        /** hammers for the silver egg (0) and the gold egg (1), and the egg fragments held */
        public final int[] hammers = new int[2];
        public int eggFragments;
        /** the homepage's signature, city, album (picture urls and a video, "" for none) and voice intro, and who liked it */
        public String signature = "";
        public String city = "";
        public final List<String> photos = new ArrayList<>();
        public String video = "";
        public String voiceUrl = "";
        public int voiceTime;
        public final java.util.Set<String> likedBy = new java.util.HashSet<>();
        /** invisible mode (a noble's privilege): 1 on; say_hello: 0 others may greet me, 1 not */
        public int mystery;
        public int sayHello;
        /** the sign a verified old mobile gives for binding a new one, "" none */
        public String mobileSign = "";
        /** the ID check submitted: name, idcard, mobile and the two photos' addresses */
        public final Map<String, String> identity = new HashMap<>();
        /** the third party the account signed in with: 1 WeChat, 2 QQ, 0 none (its openid) */
        public int authorization;
    }

    /** The pack a new user may claim once (the app's NewUserGiftPack). */
    public static class GiftPack {
        public String name = "新人座驾";
        public String img = "";
        public String dress_days = "";
        public String medal = "";
        public String medal_name = "新人勋章";
        public String medal_days = "";
        public String diamonds_icon = "";
        public int diamonds = 100;
    }

    /** The newest app version (the app's VersionBean); code 0: none published. */
    public static class Version {
        public int code;
        public String download_url = "";
        public int status;
        public String content = "";
    }

    /** One user's value on a rank list. */
    public static class RankEntry {
        public int user_id;
        public String nickname;
        public int gender;
        public long total;
        public int grade;
    }

    public final Develop develop = new Develop();
    /** the global rank lists by the app's rank code (charm: 4 day, 1 week, 6 all; contribution: 5 day, 3 week, 7 all) */
    private final Map<String, List<RankEntry>> ranks = new HashMap<>();
    private final List<Advert> splashAdverts = new ArrayList<>();
    private final List<Account> accounts = new ArrayList<>();
    /** the feedback sent (opinion/feedback), the oldest first: each its user, text and contact */
    public final List<Map<String, String>> feedbacks = new ArrayList<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();
    /** the agreement texts by kind: 1 the user agreement, 0 the privacy policy, 2 the friends square's rules */
    public final Map<String, String> agreements = new HashMap<>();
    /** the room a new user is led into once the profile is complete ("0": none) */
    public String welcomeRoomId = "0";
    private final Map<String, byte[]> files = new HashMap<>();
    public final GiftPack newUserGiftPack = new GiftPack();
    public final Version version = new Version();

    BackendState(String serverUrl) {
        agreements.put("1", "<h3>用户协议</h3><p>欢迎使用语音房。</p>");
        agreements.put("0", "<h3>隐私政策</h3><p>我们只收集提供服务所需的信息。</p>");
        agreements.put("2", "<h3>交友规则</h3><p>头条交友消息需花费钻石，在房间内发送。</p>");
        develop.main = serverUrl;
        develop.upload = serverUrl;
        develop.new_main = serverUrl;
        develop.web_main = serverUrl;
        ImPosts.newServer(this);
    }

    /** Adds an advert to the splash screen's list; roomId 0 means the advert opens its url. */
    public synchronized Advert addSplashAdvert(String img, int roomId, String title, String url) {
        Advert advert = new Advert();
        advert.img = img;
        advert.room_id = roomId;
        advert.title = title;
        advert.url = url;
        splashAdverts.add(advert);
        return advert;
    }

    public synchronized List<Advert> splashAdverts() {
        return new ArrayList<>(splashAdverts);
    }

    /** A new account with an ID of its own (ids count up from 100001). */
    public synchronized Account addAccount(String mobile, String pwd) {
        Account account = new Account();
        account.userId = String.valueOf(100001 + accounts.size());
        account.mobile = mobile;
        account.pwd = pwd;
        account.token = UUID.randomUUID().toString();
        accounts.add(account);
        return account;
    }

    /** The account whose ID or mobile is {@code name}, or null. */
    public synchronized Account account(String name) {
        for (Account a : accounts) {
            if (a.userId.equals(name) || (!a.mobile.isEmpty() && a.mobile.equals(name))) return a;
        }
        return null;
    }

    synchronized Account accountByOpenid(String openid) {
        for (Account a : accounts) {
            if (!openid.isEmpty() && a.openid.equals(openid)) return a;
        }
        return null;
    }

    /** Makes and keeps a new SMS code for the mobile (a test reads it with {@link #smsCode}). */
    synchronized String sendSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        return code;
    }

    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** A code is good once, for the mobile it was sent to: it is used up when it matches; any other is refused. */
    synchronized void useSmsCode(String mobile, String code) {
        if (mobile == null || mobile.isEmpty() || code == null || !code.equals(smsCodes.get(mobile))) {
            throw new Backend.ApiError(UserEndpoints.REFUSED, "验证码错误");
        }
        smsCodes.remove(mobile);
    }

    /** The account that logged in with {@code token}, or null. */
    public synchronized Account accountByToken(String token) {
        for (Account a : accounts) {
            if (a.token.equals(token)) return a;
        }
        return null;
    }

    /** The files put into the storage, by url. */
    public synchronized Map<String, byte[]> files() {
        return new HashMap<>(files);
    }

    public synchronized void putFile(String url, byte[] data) {
        files.put(url, data);
    }

    synchronized byte[] file(String url) {
        return files.get(url);
    }

    /** Puts a user's total on the rank list of that code. */
    public synchronized void addRankEntry(String code, int userId, String nickname, int gender, long total, int grade) {
        RankEntry entry = new RankEntry();
        entry.user_id = userId;
        entry.nickname = nickname;
        entry.gender = gender;
        entry.total = total;
        entry.grade = grade;
        ranks.computeIfAbsent(code, k -> new ArrayList<>()).add(entry);
    }

    /** The rank list of that code, highest total first. */
    synchronized List<RankEntry> rank(String code) {
        List<RankEntry> list = new ArrayList<>(ranks.getOrDefault(code, new ArrayList<>()));
        list.sort((a, b) -> Long.compare(b.total, a.total));
        return list;
    }

    // ---- the 相遇 tab: banners, the feed of users, hot parties and the friend strip (HomeEndpoints) ----

    /** A banner (the app's BannerBean); type is the app's banner_type, position its place on the radio pages. */
    public static class Banner {
        public String img;
        public String url;
        public String title;
        transient String type;
        transient String position;
    }

    /** A user on the 相遇 feed (the app's HomepageBean.UsersBean). */
    public static class HomeUser {
        public int user_id;
        public String nickname;
        public String face = "";
        public int age;
        public int gender;
        public String city = "";
        public String state_text = "";
        /** 1: a recommended user */
        public int recommend;
        /** the room the user is in, "0" for none */
        public String room_id = "0";
        /** 1 party, 2 radio, else small circle */
        public int room_type;
        public String frame_url = "";
        public String voice_url = "";
    }

    /** A hot party on the 相遇 tab (the app's HotPartyBean.RoomListBean). */
    public static class HotParty {
        public int chat_room_id;
        public String chat_room_name;
        public String chat_room_icon = "";
        public String label = "";
        public int chat_online_num;
        /** the place on the month's rank, -1 for none */
        public int rank = -1;
        public final List<String> userFaces = new ArrayList<>();
    }

    private final List<Banner> banners = new ArrayList<>();
    private final List<HomeUser> homeUsers = new ArrayList<>();
    private final List<HotParty> hotParties = new ArrayList<>();
    private final List<String> friendStrip = new ArrayList<>();

    /** Adds a banner of that app type (the app's banner_type) at position 0. */
    public synchronized Banner addBanner(String type, String img, String title, String url) {
        return addBanner(type, "0", img, title, url);
    }

    public synchronized Banner addBanner(String type, String position, String img, String title, String url) {
        Banner banner = new Banner();
        banner.type = type;
        banner.position = position;
        banner.img = img;
        banner.title = title;
        banner.url = url;
        banners.add(banner);
        return banner;
    }

    /** The banners of that type, and at that position unless it is null. */
    synchronized List<Banner> banners(String type, String position) {
        List<Banner> list = new ArrayList<>();
        for (Banner b : banners) {
            if (b.type.equals(type) && (position == null || b.position.equals(position))) list.add(b);
        }
        return list;
    }

    /** Adds a user at the end of the 相遇 feed (ids count up from 200001); set its other fields on the result. */
    public synchronized HomeUser addHomeUser(String nickname, int gender, int age) {
        HomeUser user = new HomeUser();
        user.user_id = 200001 + homeUsers.size();
        user.nickname = nickname;
        user.gender = gender;
        user.age = age;
        homeUsers.add(user);
        return user;
    }

    synchronized List<HomeUser> homeUsers() {
        return new ArrayList<>(homeUsers);
    }

    /** Adds a hot party (in the order added) with that many users online. */
    public synchronized HotParty addHotParty(int roomId, String name, int online) {
        HotParty party = new HotParty();
        party.chat_room_id = roomId;
        party.chat_room_name = name;
        party.chat_online_num = online;
        hotParties.add(party);
        return party;
    }

    synchronized List<HotParty> hotParties() {
        return new ArrayList<>(hotParties);
    }

    /** Puts a user's face on the 相遇 tab's friend strip. */
    public synchronized void addFriendStripUser(String face) {
        friendStrip.add(face);
    }

    synchronized List<String> friendStrip() {
        return new ArrayList<>(friendStrip);
    }

    /** who follows whom: follower id to the ids followed */
    private final Map<String, java.util.Set<String>> follows = new HashMap<>();

    /** {@code followerId} follows {@code userId} */
    public synchronized void follow(String followerId, String userId) {
        follows.computeIfAbsent(followerId, k -> new java.util.HashSet<>()).add(userId);
    }

    /** the ids the user follows, in order */
    synchronized List<String> following(String userId) {
        return new ArrayList<>(new java.util.TreeSet<>(follows.getOrDefault(userId, new java.util.HashSet<>())));
    }

    /** the ids of those who follow the user, in order */
    synchronized List<String> fans(String userId) {
        java.util.Set<String> fans = new java.util.TreeSet<>();
        for (Map.Entry<String, java.util.Set<String>> e : follows.entrySet()) if (e.getValue().contains(userId)) fans.add(e.getKey());
        return new ArrayList<>(fans);
    }

    /** how many the user follows */
    synchronized int followingCount(String userId) {
        return follows.getOrDefault(userId, new java.util.HashSet<>()).size();
    }

    /** how many follow the user */
    synchronized int fansCount(String userId) {
        return fans(userId).size();
    }

    // ---- the 心动 tab: voice cards (HeartbeatEndpoints) ----

    /** A user's voice card in the heartbeat tab: the account, its voice and where it is. */
    public static class VoiceCard {
        public Account account;
        public String voiceUrl;
        public String city = "";
        public int roomId;
        public boolean online = true;
    }

    private final List<VoiceCard> voiceCards = new ArrayList<>();

    /** Puts the account's voice card into the heartbeat tab's pool. */
    public synchronized VoiceCard addVoiceCard(Account account, String voiceUrl) {
        VoiceCard card = new VoiceCard();
        card.account = account;
        card.voiceUrl = voiceUrl;
        voiceCards.add(card);
        return card;
    }

    synchronized List<VoiceCard> voiceCards() {
        return new ArrayList<>(voiceCards);
    }

    /** A card drawn at random from the users online in the pool whom the account hasn't been matched with; null: none left. */
    synchronized VoiceCard drawMatch(Account account) {
        List<VoiceCard> open = new ArrayList<>();
        for (VoiceCard card : voiceCards) {
            if (card.online && card.account != account && !account.matched.contains(card.account.userId)) open.add(card);
        }
        if (open.isEmpty()) return null;
        VoiceCard card = open.get(random.nextInt(open.size()));
        account.matched.add(card.account.userId);
        return card;
    }

    /** whether {@code followerId} follows {@code userId} */
    public synchronized boolean follows(String followerId, String userId) {
        return follows.getOrDefault(followerId, new java.util.HashSet<>()).contains(userId);
    }

    // ---- room lists and search (RoomListEndpoints, SearchEndpoints) ----

    /** A room the lists show; kind "party" (hot, label and collected lists), "radio" or "personal" (小圈). */
    public static class Room {
        public int id;
        public String kind;
        public String name;
        public String icon = "";
        public String hostNick = "";
        public String hostFace = "";
        public String topic = "";
        public String label = "";
        public int online;
        public boolean locked;
        /** first on the last hour's radio rank */
        public boolean hourChampion;
        /** the user ids that collected the room */
        public final List<String> collectedBy = new ArrayList<>();
        /** the password of a locked room */
        public String password = "";
        /** the user ids in the room now, in the order they came in */
        public final List<String> members = new ArrayList<>();
        /** the host's user id; a host who is no account here has the room's id */
        public String hostId;
        /** the seats on the mic, seat 1 first: a party room's 8, a radio room's station of 4 */
        public Seat[] seats;
        /** 0 anyone takes a seat, 1 a visitor applies for one (host_info.way) */
        public int micMode;
        /** the user ids that applied for a seat, in order */
        public final List<String> applicants = new ArrayList<>();
        /** the room's admins (is_manager 1) */
        public final java.util.Set<String> admins = new java.util.HashSet<>();
        /** the user ids the room has silenced in its chat */
        public final java.util.Set<String> silenced = new java.util.HashSet<>();
        /** what was said in the room's chat, in order: the user id and the words */
        public final List<String[]> said = new ArrayList<>();
        /** whether the host or an admin closed the public screen (the room's chat) */
        public boolean screenClosed;
        /** the host's charm */
        public long hostCharm;
        /** the room's background, its notice and whether it shows the host's hat */
        public String backdrop = "";
        public String note = "";
        public boolean hat;
        /** the guards of a radio room's host, who may send its guard gifts: user id to the end of the guard (epoch seconds) */
        public final Map<String, Long> guards = new java.util.LinkedHashMap<>();
        /** counts the charm changes: each gift's answer carries the next (serial_number) */
        public long charmSerial;

        /** the number of the user's seat, 0 when not on the mic */
        public int seatOf(String userId) {
            for (int i = 0; i < seats.length; i++) if (userId.equals(seats[i].userId)) return i + 1;
            return 0;
        }
    }

    /** A seat on a room's mic: who is on it ("" none), locked, its mic banned or muted by its user, its countdown and charm. */
    public static class Seat {
        public String userId = "";
        public boolean locked;
        public boolean banned;
        public boolean muted;
        /** seconds left on the seat's countdown */
        public int countdown;
        public long charm;
    }

    /** the server's clock in epoch seconds, as the red packets' and the guards' times are kept */
    public static long seconds() {
        return System.currentTimeMillis() / 1000;
    }

    /** the server's clock as the wallet's records show it: yyyy-MM-dd HH:mm:ss */
    static String now() {
        return java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private final List<Room> rooms = new ArrayList<>();
    /** the order of the 派对 tab's pages: true puts 派对 before 小圈 (make2010/room_type_cut) */
    public boolean roomTypeCut;

    /** A new room with an ID of its own (ids count up from 200001). */
    public synchronized Room addRoom(String kind, String name, String hostNick, int online) {
        Room room = new Room();
        room.id = 200001 + rooms.size();
        room.kind = kind;
        room.name = name;
        room.hostNick = hostNick;
        room.online = online;
        room.seats = new Seat["radio".equals(kind) ? 4 : RoomEndpoints.SEATS];
        for (int i = 0; i < room.seats.length; i++) room.seats[i] = new Seat();
        rooms.add(room);
        ImPosts.roomCreated(this, room);
        return room;
    }

    /** The room with that ID, or null. */
    synchronized Room room(String id) {
        for (Room r : rooms) if (String.valueOf(r.id).equals(id)) return r;
        return null;
    }

    /** The room the user is in, or null. */
    synchronized Room roomWith(String userId) {
        for (Room r : rooms) if (r.members.contains(userId)) return r;
        return null;
    }

    /** The user comes into the room (once). */
    public synchronized void enter(Room room, String userId) {
        if (!room.members.contains(userId)) room.members.add(userId);
    }

    synchronized void leave(Room room, String userId) {
        room.members.remove(userId);
        int seat = room.seatOf(userId);
        if (seat > 0) room.seats[seat - 1].userId = "";
    }

    /** A closed room is gone: joining it is refused, and its IM group hears so (ImPosts). */
    public synchronized void closeRoom(Room room) {
        rooms.remove(room);
        ImPosts.roomClosed(this, room);
    }

    /** The labels a host picks for a party room and for a radio room, id to name, in order. */
    public final Map<String, String> partyLabels = new java.util.LinkedHashMap<>();
    public final Map<String, String> radioLabels = new java.util.LinkedHashMap<>();
    /** what the room settings offer by the app's deploy type: "0" the topics, "1" the backgrounds */
    public final Map<String, List<String>> deployLists = new HashMap<>();

    /** The party ("party") or radio ("radio") room the user hosts, or null. */
    public synchronized Room hostedRoom(String userId, String kind) {
        for (Room r : rooms) if (userId.equals(r.hostId) && r.kind.equals(kind)) return r;
        return null;
    }

    /** The reports made (reporter, what, kind of object, reason), in order. */
    public final List<String[]> reports = new ArrayList<>();

    /** Follows the user, or stops following them; whether the follower now follows. */
    synchronized boolean toggleFollow(String followerId, String userId) {
        java.util.Set<String> followed = follows.computeIfAbsent(followerId, k -> new java.util.HashSet<>());
        if (followed.remove(userId)) return false;
        followed.add(userId);
        return true;
    }

    /** The rooms of that kind, the most people online first. */
    public synchronized List<Room> rooms(String kind) {
        List<Room> list = new ArrayList<>();
        for (Room r : rooms) if (r.kind.equals(kind)) list.add(r);
        list.sort((a, b) -> Integer.compare(b.online, a.online));
        return list;
    }

    // ---- the room's emoji panel (ConfigEndpoints) ----

    /** An emoji of the panel (the app's EmojiItemBean); the sender rolls a dice's or coin's result. */
    public static class Emoji {
        public int emoji_id;
        public int emoji_group_id;
        public String emoji_text;
        public String emoji_icon = "";
        public String emoji_gif = "";
    }

    /** the panel's emojis by group, the groups in the order of their ids */
    private final Map<Integer, List<Emoji>> emojis = new java.util.TreeMap<>();

    /** Adds an emoji at the end of its group. */
    public synchronized Emoji addEmoji(int groupId, int id, String text) {
        Emoji emoji = new Emoji();
        emoji.emoji_group_id = groupId;
        emoji.emoji_id = id;
        emoji.emoji_text = text;
        emojis.computeIfAbsent(groupId, k -> new ArrayList<>()).add(emoji);
        return emoji;
    }

    synchronized List<List<Emoji>> emojiGroups() {
        return new ArrayList<>(emojis.values());
    }

    /** A deleted account: it can't log in, and its mobile or openid signs up anew. */
    synchronized void removeAccount(Account account) {
        accounts.remove(account);
    }

    synchronized List<Account> accounts() {
        return new ArrayList<>(accounts);
    }

    // ---- gifts (GiftEndpoints) ----

    /** A gift (the app's GiftItemBean); category 0 common, 2 lucky, 4 a treasure chest, 7 noble, 3 a radio room's guard gift. */
    public static class Gift {
        public int id;
        public String name;
        public String icon = "";
        public String svg_url = "";
        public String mp4_url = "";
        public int price;
        /** the charm a receiver gets for one */
        public int charm_price;
        public int category;
        /** a backpack gift: 3 one sent to many at once, else a lucky gift sent one at a time */
        public int kind = 3;
        /** a chest's contents: the gift ids one opening may give */
        public final List<Integer> prizes = new ArrayList<>();
    }

    /** A lucky gift's win: who, the gift's icon, the diamonds won and the day (yyyy-MM-dd). */
    public static class LuckyWin {
        public Account account;
        public String icon;
        public long money;
        public String day;
        public String time;
    }

    /** A gift given in a room: who gave it to whom, which and how many, its worth in charm and when (epoch milliseconds); the
     *  room ranks and the gift records count these. */
    public static class GiftRecord {
        public Room room;
        public String sender;
        public String receiver;
        public long value;
        public Gift gift;
        public int num;
        public long at = System.currentTimeMillis();
    }

    /** every gift given, in order */
    public final List<GiftRecord> giftRecords = new ArrayList<>();

    /** The user's wealth level (from the gifts given) or charm level (from those received), as the app's LevelBean:
     *  a level for each thousand of their worth, from Lv.1. */
    synchronized Map<String, Object> level(String userId, boolean wealth) {
        long total = 0;
        for (GiftRecord r : giftRecords) if (userId.equals(wealth ? r.sender : r.receiver)) total += r.value;
        long grade = 1 + total / 1000;
        return Map.of("grade", grade, "total", total, "suffer", grade * 1000 - total);
    }

    private final List<Gift> gifts = new ArrayList<>();
    /** the lucky gifts' and the chests' draw: seeded, so one run of sends draws as the next */
    public Random draw = new Random(2026);
    /** a lucky gift wins once in so many sends */
    public int luckyOneIn = 4;
    /** what a win multiplies the gift's price by, one drawn */
    public int[] luckyTimes = {2, 5, 10, 50};
    public final List<LuckyWin> luckyWins = new ArrayList<>();
    /** a gift worth this much (price times number) is heard by every room (FULL_SERVICE_GIFT) */
    public long fullServiceGiftValue = 10000;

    /** A new gift of that category, its charm its price. */
    public synchronized Gift addGift(int id, String name, int price, int category) {
        Gift gift = new Gift();
        gift.id = id;
        gift.name = name;
        gift.price = price;
        gift.charm_price = price;
        gift.category = category;
        gifts.add(gift);
        return gift;
    }

    synchronized Gift gift(String id) {
        for (Gift g : gifts) if (String.valueOf(g.id).equals(id)) return g;
        throw new Backend.ApiError(1002, "礼物不存在");
    }

    synchronized List<Gift> gifts(int... categories) {
        List<Gift> list = new ArrayList<>();
        for (Gift g : gifts) for (int c : categories) if (g.category == c) list.add(g);
        return list;
    }

    // ---- room music (MusicEndpoints) ----

    /** A song (the app's MusicBean): its file is kept by the server (files()) at its url. */
    public static class Song {
        public long id;
        public String name;
        public String singer;
        public String uploader;
        public String size;
        public String url;
    }

    /** the hot library (热门曲库), in order */
    public final List<Song> hotSongs = new ArrayList<>();
    /** the family's uploaded songs (chat1004/family_music) */
    public final List<Song> familySongs = new ArrayList<>();
    /** each user's own library (我的曲库): user id to songs, in the order added */
    public final Map<String, List<Song>> librariesById = new HashMap<>();

    /** A new song in {@code list}; its file (a short silent WAV) is served from its url. */
    public synchronized Song addSong(List<Song> list, String name, String singer, String uploader) {
        byte[] wav = silentWav();
        Song song = song(null, name, String.format(java.util.Locale.ROOT, "%.2f", wav.length / 1024f / 1024f), singer, uploader);
        putFile(song.url, wav);
        list.add(song);
        return song;
    }

    private long songIds;

    /** A song with an id of its own, at {@code url} (null: a file of the server's). */
    synchronized Song song(String url, String name, String size, String singer, String uploader) {
        Song song = new Song();
        song.id = ++songIds;
        song.url = url != null ? url : develop.main + "/file/music/" + song.id + ".wav";
        song.name = name;
        song.size = size;
        song.singer = singer;
        song.uploader = uploader;
        return song;
    }

    /** The user's own library. */
    public synchronized List<Song> library(String userId) {
        return librariesById.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    /** A tenth of a second of silence: 8 kHz, 8 bits, mono. */
    private static byte[] silentWav() {
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + 800).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + 800).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes()).putInt(800);
        while (wav.hasRemaining()) wav.put((byte) 0x80);
        return wav.array();
    }

    // ---- PK team battles (PkEndpoints) ----

    /** the PK lengths the host picks from (minutes) and the punishments */
    public final List<String> pkTimes = new ArrayList<>(List.of("5", "10", "15"));
    public final List<String> pkPunishments = new ArrayList<>(List.of("唱一首歌", "学猫叫", "真心话"));
    /** the minutes overtime adds, and how long a punishment lasts (seconds) */
    public int pkOvertimeMinutes = 3;
    public int pkPunishmentSeconds = 60;
    /** the experience a team needs for each level, level 1 first (level 5 is the last) */
    public final long[] pkLevels = {0, 100, 500, 2000, 5000};

    /** A room's PK: status 0 none, 1 running, 2 punishment, 3 punishment ended (the app's PkStatus). */
    public static class Pk {
        public int status;
        public String startUid = "";
        public String punishment = "";
        /** when the running PK or its punishment ends (epoch milliseconds) */
        public long endsAt;
        public boolean overtime;
        public long serial;
        /** the experience each team got from gifts: red the seats 1, 2, 5, 6; blue 3, 4, 7, 8 */
        public long red;
        public long blue;
        /** what each sender gave for each team (user id to experience) */
        public final Map<String, Long> forRed = new HashMap<>();
        public final Map<String, Long> forBlue = new HashMap<>();
        /** what each user on the mic received */
        public final Map<String, Long> received = new HashMap<>();
        /** 0 red won, 1 blue, 2 a draw; the MVP's user id ("" none) */
        public int winner;
        public String mvp = "";
    }

    /** each room's PK, by room id */
    public final Map<Integer, Pk> pks = new HashMap<>();

    public synchronized Pk pk(Room room) {
        return pks.computeIfAbsent(room.id, k -> new Pk());
    }

    // ---- red packets (RedPacketEndpoints) ----

    /** A red packet: diamonds split_count ways, equally (split_type 1) or by a draw (2); who grabbed what, in order. */
    public static class RedPacket {
        public int id;
        public Room room;
        public Account sender;
        public long diamonds;
        public int count;
        public int splitType;
        public String sayText = "";
        public boolean needFollow;
        public boolean secret;
        public String secretOrder = "";
        /** epoch seconds */
        public long expiredAt;
        /** the shares not yet grabbed */
        public final List<Long> shares = new ArrayList<>();
        /** who grabbed (user id) what, and when (epoch seconds) */
        public final Map<String, Long> grabs = new java.util.LinkedHashMap<>();
        public final Map<String, Long> grabTimes = new HashMap<>();
    }

    public final List<RedPacket> redPackets = new ArrayList<>();
    /** how long a red packet waits to be grabbed (seconds) */
    public int redPacketSeconds = 180;

    /** The sender's packet (room, sender, diamonds, count, split type and rules set) is paid from the sender's balance,
     *  split, kept and posted to the room (ImPosts.redPacket), with {@code everywhere} to every room too. */
    public RedPacket sendRedPacket(RedPacket packet, boolean everywhere) {
        synchronized (packet.sender) {
            if (packet.sender.diamonds < packet.diamonds) throw new Backend.ApiError(GiftEndpoints.NOT_ENOUGH, "余额不足");
            packet.sender.diamonds -= packet.diamonds;
        }
        synchronized (this) {
            long left = packet.diamonds;                       // equal shares (the first take what is left over), or drawn
            for (int i = packet.count; i > 0; i--) {
                long share = i == 1 ? left : packet.splitType == 1 ? (left + i - 1) / i
                        : 1 + draw.nextInt((int) Math.min(Integer.MAX_VALUE, 2 * (left / i) - 1));
                packet.shares.add(share);
                left -= share;
            }
            packet.expiredAt = seconds() + redPacketSeconds;
            packet.id = redPackets.size() + 1;
            redPackets.add(packet);
        }
        ImPosts.redPacket(this, packet, RedPacketEndpoints.bean(packet, null), everywhere);
        return packet;
    }

    // ---- smashing eggs (EggEndpoints) ----

    /** An egg: a hammer's price in diamonds and image, the jackpot (gift ids, each as likely a smash), its rules. */
    public static class Egg {
        public int hammerPrice;
        public String hammerImage = "";
        public final List<Integer> jackpot = new ArrayList<>();
        public String rule = "";
    }

    /** the silver egg (0) and the gold egg (1) */
    public final Egg[] eggs = {new Egg(), new Egg()};

    /** A smash's prize: who, from which egg, the gift, how many, when (yyyy-MM-dd HH:mm). */
    public static class EggWin {
        public Account account;
        public int egg;
        public Gift gift;
        public int number;
        public String time;
    }

    public final List<EggWin> eggWins = new ArrayList<>();
    /** a prize worth this much is heard in the room (GiftInfo.send) */
    public int eggBroadcastPrice = 1000;
    /** the gifts the egg fragments buy: gift id to the fragments it takes */
    public final Map<Integer, Integer> fragmentExchange = new java.util.LinkedHashMap<>();

    /** A system notice: its title, text, date (yyyy-MM-dd HH:mm), a link ("" none), read once its page was shown. */
    public static class Notice {
        public String title = "";
        public String note = "";
        public String date = "";
        public String url = "";
        public boolean read;
    }

    // ---- the friends square (SquareEndpoints) ----

    /** the square's messages, the oldest first, as the app's MakeFriendBean */
    public final List<Map<String, Object>> square = new ArrayList<>();
    /** seconds a user waits between two square messages; a headline stays on top as long */
    public int squareInterval = 30;

    // ---- guards (GuardEndpoints) ----

    /** A guard's term on sale: its id (buy_guard's type), name, price in diamonds and length in days. */
    public static class GuardTerm {
        public final int id;
        public final String name;
        public final int price;
        public final int days;

        public GuardTerm(int id, String name, int price, int days) {
            this.id = id;
            this.name = name;
            this.price = price;
            this.days = days;
        }
    }

    /** the terms a guard buys, the month second (the guard page prices a month by it) */
    public final List<GuardTerm> guardTerms = new ArrayList<>(List.of(
            new GuardTerm(1, "守护7天", 300, 7), new GuardTerm(2, "守护1个月", 1000, 30), new GuardTerm(3, "守护3个月", 2700, 90)));

    // ---- dresses and nobility (DressEndpoints) ----

    /** A dress (the app's OwnAdressBean.ListBean): type 0 an avatar frame, 1 an entry effect, 2 a car; kind its shelf
     *  (0 其他, 1 活动, 2 等级, 3 贵族); note how one not owned is had ("": bought, the app leads to pay). */
    public static class Dress {
        public final int id;
        public final int type;
        public final int kind;
        public final String name;
        public final String note;
        public String img = "";

        public Dress(int id, int type, int kind, String name, String note) {
            this.id = id;
            this.type = type;
            this.kind = kind;
            this.name = name;
            this.note = note;
        }
    }

    /** the dresses there are */
    public final List<Dress> dresses = new ArrayList<>(List.of(
            new Dress(1, 0, 1, "玫瑰头像框", ""), new Dress(2, 0, 3, "贵族头像框", "开通贵族获得"),
            new Dress(3, 1, 2, "星光进场", ""), new Dress(4, 2, 1, "跑车", "")));

    /** A noble rank on sale (the app's NobleBean): its price in diamonds for its days, its privileges. */
    public static class NobleRank {
        public final int id;
        public final String name;
        public final long price;
        public final int days = 30;
        public final List<String> privilege;

        public NobleRank(int id, String name, long price, String... privilege) {
            this.id = id;
            this.name = name;
            this.price = price;
            this.privilege = List.of(privilege);
        }
    }

    /** the noble ranks, the lowest first */
    public final List<NobleRank> nobleRanks = new ArrayList<>(List.of(
            new NobleRank(1, "骑士", 1000, "贵族勋章", "贵族礼物"),
            new NobleRank(2, "伯爵", 5000, "贵族勋章", "贵族礼物", "进场特效"),
            new NobleRank(3, "公爵", 20000, "贵族勋章", "贵族礼物", "进场特效", "贵族麦位")));

    /** A great-god skill (legend2005): its group, the QQ group of its reviewers and its two specs, each with its items. */
    public static class Skill {
        public final int id;
        public final String group;
        public final String name;
        public String icon = "";
        public String qqCluster = "";
        public final List<Spec> specs;

        public Skill(int id, String group, String name, Spec... specs) {
            this.id = id;
            this.group = group;
            this.name = name;
            this.specs = List.of(specs);
        }
    }

    /** A spec of a skill (as 段位): its items by id. */
    public static class Spec {
        public final String name;
        public final Map<Integer, String> items = new java.util.LinkedHashMap<>();

        public Spec(String name, Object... idsAndNames) {
            this.name = name;
            for (int i = 0; i < idsAndNames.length; i += 2) items.put((Integer) idsAndNames[i], (String) idsAndNames[i + 1]);
        }
    }

    /** the great-god skills there are */
    public final List<Skill> skills = new ArrayList<>(List.of(
            new Skill(1, "游戏", "王者荣耀", new Spec("段位", 1, "钻石", 2, "星耀", 3, "王者"), new Spec("位置", 4, "打野", 5, "中单")),
            new Skill(2, "娱乐", "唱歌", new Spec("曲风", 6, "流行", 7, "古风"), new Spec("时长", 8, "半小时", 9, "一小时"))));

    /** An application to be a great god of a skill (the app's GreatGodApplyBean); status 1 waiting, 2 passed, 3 refused. */
    public static class GreatGodApplication {
        public String userId;
        public int categoryId;
        public int specId1;
        public int specId2;
        public String abilityImg;
        public String audioUrl;
        public String introduction;
        public int duration;
        public int status = 1;
    }

    /** the great-god applications, the oldest first */
    public final List<GreatGodApplication> greatGodApplications = new ArrayList<>();

    // ---- the wallet (WalletEndpoints) ----

    /** A recharge on sale (the app's GoodsBean): price diamonds for pay_money yuan, send diamonds more. */
    public static class Goods {
        public final int id;
        public final int price;
        public final int payMoney;
        public final int send;

        public Goods(int id, int price, int payMoney, int send) {
            this.id = id;
            this.price = price;
            this.payMoney = payMoney;
            this.send = send;
        }
    }

    /** six, as the app's callers pick them by position (the noble centre opens the pay page on the sixth) */
    public final List<Goods> goods = new ArrayList<>(List.of(
            new Goods(1, 60, 6, 0), new Goods(2, 300, 30, 10), new Goods(3, 980, 98, 50),
            new Goods(4, 1980, 198, 100), new Goods(5, 2980, 298, 150), new Goods(6, 4980, 498, 300)));

    /** An income exchange on sale (the app's ExchangeDiamondsBean.GoodsBean): diamonds and send for price yuan of income. */
    public final List<Goods> exchangeGoods = new ArrayList<>(List.of(
            new Goods(1, 100, 10, 0), new Goods(2, 500, 50, 20)));

    /** yuan a day and a month one may recharge; the share of the day's limit past which the day's recharges need an
     *  SMS check; the yuan that unfreeze the frozen diamonds; the least cash-out */
    public int dailyRechargeLimit = 500, monthRechargeLimit = 2000;
    public double dailyWarnRatio = 0.8;
    public int unfreezeMoney = 10;
    public int leastCashOut = 10;
    /** 1: WeChat pay in the app, else the WeChat mini program */
    public int wxPayWay = 1;

    /** An order (pay1003/buy_diamond, wx_xcx_order): its number, who, the yuan, the diamonds it buys, how it is paid
     *  (1 Alipay, 2 WeChat, 7 the mini program), and whether the pay provider has told the server it was paid. */
    public static class Order {
        public String no;
        public Account account;
        public int money;
        public int diamonds;
        public int payType;
        public boolean paid;
    }

    public final List<Order> orders = new ArrayList<>();

    /** The pay provider's word that an order (its number, or Alipay's order string) was paid: its diamonds credited once,
     *  the frozen diamonds unfrozen once the recharges reach unfreezeMoney. */
    public synchronized boolean pay(String order) {
        String no = order.replaceAll(".*out_trade_no=([^&]*).*", "$1");
        for (Order o : orders) {
            if (!o.no.equals(no) || o.paid) continue;
            o.paid = true;
            Account me = o.account;
            me.diamonds += o.diamonds;
            me.paidToday += o.money;
            me.paidThisMonth += o.money;
            diamondRecord(me, 1, o.diamonds, "充值" + o.money + "元");
            if (me.frozenDiamonds > 0 && me.paidThisMonth >= unfreezeMoney) {
                me.diamonds += me.frozenDiamonds;
                me.frozenDiamonds = 0;
            }
            return true;
        }
        return false;
    }

    synchronized void diamondRecord(Account me, int type, long diamonds, String desc) {
        me.diamondRecords.add(Map.of("create_time", now(), "type", type, "diamonds", diamonds, "desc", desc));
    }
}

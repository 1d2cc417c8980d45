/* Back-end stand-in: what the app server posts through the IM (the IM stand-in's server side, com.tencent.imsdk):
   each room's group, created with the room; a user's joining, saying something, or applying for a seat, as that
   user's app posts it; a gift another member's app gives; the room's closing; a kick, an invitation to the mic, or a seat's mic banned or the ban lifted,
   as the host's app posts it; a ban; a gift worth the full-service value, in the big group; the PK's notices and
   the red packets sent; the friends square's messages. Also what befalls a user's IM session: its connection lost
   (the server then puts it out of its room) and given back, another device's login of the account, the peer reading it.
   The messages are the JSON the app's MsgFactory writes (MsgBean's fields, opt the MsgType's name). */
package com.tt.voice.backend;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import java.util.HashMap;
import java.util.Map;

public final class ImPosts {
    /** the IM account the server posts its own notices as */
    private static final String ADMIN = "administrator";

    private ImPosts() {
    }

    /** A new server: the IM has none of an earlier one's groups and conversations. */
    static void newServer(BackendState state) {
        TIMManager.getInstance().resetAsServer();
        TIMGroupManager.getInstance().createGroupAsServer(state.develop.imBigGroupID);
    }

    /** The room's group (the app's ChatRoomInfo.getImGroupId: prefix + room id), empty. */
    static void roomCreated(BackendState state, BackendState.Room room) {
        TIMGroupManager.getInstance().createGroupAsServer(groupId(state, room));
    }

    /** The account comes into the room and its app tells the room (JOIN_CHAT), as RoomVm.onJoinImGroupSuccess does. */
    public static void join(BackendState state, BackendState.Room room, BackendState.Account account) {
        state.enter(room, account.userId);
        post(state, room, null, user(account), "JOIN_CHAT", "加入了房间", null);
    }

    /** The account says {@code text} in the room's chat (TEXT_MSG), as its app's InputDialog sends it and reports it. */
    public static void say(BackendState state, BackendState.Room room, BackendState.Account account, String text) {
        post(state, room, null, user(account), "TEXT_MSG", text, null);
        RoomEndpoints.said(room, account, text);
    }

    /** The account applies for a seat (chat/chat_apply) and its app tells the room (APPLY_MIC), as RoomVm.applyForMic does. */
    public static void applyForMic(BackendState state, BackendState.Room room, BackendState.Account account) {
        room.applicants.add(account.userId);
        post(state, room, null, user(account), "APPLY_MIC", account.nickname + "申请上麦", null);
    }

    /** The host invites the account to the mic (chat1003/chat_invite, then INVITE_TO_MIC, as RoomVm.changeMicState). */
    public static void invite(BackendState state, BackendState.Room room, BackendState.Account account) {
        post(state, room, null, host(state, room), "INVITE_TO_MIC", "", user(account));
    }

    /** The room is closed: its whole group, the host too, hears DELETE_GROUP from the server's admin; then it is gone. */
    static void roomClosed(BackendState state, BackendState.Room room) {
        post(state, room, ADMIN, host(state, room), "DELETE_GROUP", "房间已关闭", null);
        TIMGroupManager.getInstance().deleteGroup(groupId(state, room), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /** The host puts the account out of the room (RoomVm.kickUser: chat2006/chat_kick, then KICK_OUT to the group). */
    public static void kick(BackendState state, BackendState.Room room, BackendState.Account account) {
        state.leave(room, account.userId);
        post(state, room, null, host(state, room), "KICK_OUT", "", user(account));
    }

    /** The host bans the account's mic on its seat, or lifts the ban (RoomVm.banUserMicOrSpeech: chat2006/chat_forbid, then
     *  BAN_USER_MIC to the group with the user's seat and its status, 2 banned, 0 lifted). */
    public static void banMic(BackendState state, BackendState.Room room, BackendState.Account account) {
        int seat = room.seatOf(account.userId);
        Map<String, Object> to = user(account);
        to.put("type", seat);
        to.put("status", MicEndpoints.banMic(room.seats[seat - 1]) ? 2 : 0);
        post(state, room, null, host(state, room), "BAN_USER_MIC", "", to);
    }

    /** Posts the message to the room's group as {@code sender}, null: as the user it is from. */
    private static void post(BackendState state, BackendState.Room room, String sender, Map<String, Object> from, String opt,
                             String content, Map<String, Object> to) {
        if (sender == null) sender = state.develop.prefix + from.get("user_id");
        TIMManager.getInstance().postAs(sender, TIMConversationType.Group, groupId(state, room),
                text(message(String.valueOf(room.id), from, opt, content, to)));
    }

    /** The account's app gives {@code to} num of the gift (GIFT_MANY_PEOPLE), as SendGiftVm.sendGiftMessages does. */
    public static void gift(BackendState state, BackendState.Room room, BackendState.Account account, BackendState.Account to,
                            BackendState.Gift gift, int num) {
        Map<String, Object> many = message(String.valueOf(room.id), user(account), "GIFT_MANY_PEOPLE", "", null);
        many.put("giftBean", giftBean(gift, num));
        many.put("toUsers", java.util.List.of(user(to)));
        TIMManager.getInstance().postAs(state.develop.prefix + account.userId, TIMConversationType.Group, groupId(state, room),
                text(many));
    }

    /** A gift worth the full-service value: every room hears it in the big group from the server's admin (FULL_SERVICE_GIFT). */
    public static void fullServiceGift(BackendState state, BackendState.Room room, BackendState.Account account, Map<String, Object> to,
                                BackendState.Gift gift, int num) {
        Map<String, Object> msg = message(state.develop.imBigGroupID, user(account), "FULL_SERVICE_GIFT", "", to);
        msg.put("roomId", String.valueOf(room.id));
        msg.put("giftBean", giftBean(gift, num));
        TIMManager.getInstance().postAs(ADMIN, TIMConversationType.Group, state.develop.imBigGroupID, text(msg));
    }

    /** A square message (FULL_SERVICE_MSG, type 1 a headline) of the account, from the server's admin to every app in the big group. */
    public static void square(BackendState state, BackendState.Account account, String roomId, String content, int type) {
        Map<String, Object> msg = message(state.develop.imBigGroupID, user(account), "FULL_SERVICE_MSG", content, null);
        msg.put("roomId", roomId);
        msg.put("type", type);
        msg.put("intervalTime", state.squareInterval);
        msg.put("time", BackendState.seconds());
        TIMManager.getInstance().postAs(ADMIN, TIMConversationType.Group, state.develop.imBigGroupID, text(msg));
    }

    /** The gift as a message carries it (MsgGiftBean). */
    private static Map<String, Object> giftBean(BackendState.Gift gift, int num) {
        Map<String, Object> bean = new HashMap<>();
        bean.put("giftId", gift.id);
        bean.put("giftNum", num);
        bean.put("giftUrl", gift.svg_url);
        bean.put("giftMp4Url", gift.mp4_url);
        bean.put("giftIcon", gift.icon);
        bean.put("giftPrice", gift.price);
        bean.put("giftName", gift.name);
        bean.put("giftMsgVersion", 1);
        return bean;
    }

    /** A PK notice to the room's whole group from the server's admin: {@code key} carries {@code payload} (none when null). */
    static void pk(BackendState state, BackendState.Room room, String opt, String key, Object payload) {
        Map<String, Object> msg = message(String.valueOf(room.id), host(state, room), opt, "", null);
        if (key != null) msg.put(key, payload);
        TIMManager.getInstance().postAs(ADMIN, TIMConversationType.Group, groupId(state, room), text(msg));
    }

    /** Near a running PK's end the server asks its starter whether to add time (ROOM_PK_OVERTIME_NOTICE). */
    public static void pkOvertimeNotice(BackendState state, BackendState.Room room) {
        pk(state, room, "ROOM_PK_OVERTIME_NOTICE", "pkInfo", Map.of("start_uid", state.pk(room).startUid));
    }

    /** A red packet sent in the room (RED_PACKET_MSG, from its sender) and, with realm_notice, to every room in the
     *  big group (RED_PACKET_BOARDCAST); the messages carry it as collection. */
    static void redPacket(BackendState state, BackendState.RedPacket packet, Map<String, Object> collection, boolean everywhere) {
        Map<String, Object> msg = message(String.valueOf(packet.room.id), user(packet.sender), "RED_PACKET_MSG", "", null);
        msg.put("collection", collection);
        TIMManager.getInstance().postAs(ADMIN, TIMConversationType.Group, groupId(state, packet.room), text(msg));
        if (!everywhere) return;
        msg.put("opt", "RED_PACKET_BOARDCAST");
        msg.put("chatId", state.develop.imBigGroupID);
        msg.put("roomId", String.valueOf(packet.room.id));
        msg.put("RoomInfo", Map.of("roomName", packet.room.name, "roomId", String.valueOf(packet.room.id)));
        TIMManager.getInstance().postAs(ADMIN, TIMConversationType.Group, state.develop.imBigGroupID, text(msg));
    }

    /** The server bans the account: its app hears BAN_ACCOUNT from the server's admin, to it alone. */
    public static void ban(BackendState state, BackendState.Account account) {
        TIMManager.getInstance().postAs(ADMIN, TIMConversationType.C2C, state.develop.prefix + account.userId,
                text(message("", null, "BAN_ACCOUNT", "", user(account))));
    }

    /** The account's app loses its IM connection, as a network loss does; the server puts the account out of the room it was in. */
    public static void connectionLost(BackendState state, BackendState.Account account) {
        TIMManager.getInstance().dropConnectionAsServer(state.develop.prefix + account.userId);
        BackendState.Room room = state.roomWith(account.userId);
        if (room != null) state.leave(room, account.userId);
    }

    /** The account's app has its IM connection back. */
    public static void connectionBack(BackendState state, BackendState.Account account) {
        TIMManager.getInstance().giveConnectionBackAsServer(state.develop.prefix + account.userId);
    }

    /** The account logs in on another device: the IM puts its app here offline. */
    public static void loginElsewhere(BackendState state, BackendState.Account account) {
        TIMManager.getInstance().loginElsewhereAsServer(state.develop.prefix + account.userId);
    }

    /** {@code reader} reads what the account sent it in their private chat: the account's app hears a receipt. */
    public static void read(BackendState state, BackendState.Account reader, BackendState.Account account) {
        TIMManager.getInstance().readAsServer(state.develop.prefix + reader.userId, state.develop.prefix + account.userId);
    }

    private static Map<String, Object> message(String chatId, Map<String, Object> from, String opt, String content, Map<String, Object> to) {
        Map<String, Object> msg = new HashMap<>();
        msg.put("opt", opt);
        msg.put("chatId", chatId);
        msg.put("content", content);
        msg.put("fromUserInfo", from);
        if (to != null) msg.put("toUserInfo", to);
        return msg;
    }

    private static TIMMessage text(Map<String, Object> msg) {
        TIMTextElem text = new TIMTextElem();
        text.setText(new Gson().toJson(msg));
        TIMMessage message = new TIMMessage();
        message.addElement(text);
        return message;
    }

    private static String groupId(BackendState state, BackendState.Room room) {
        return state.develop.prefix + room.id;
    }

    /** A user as MsgFactory writes one (UserInfo's fields). */
    public static Map<String, Object> user(BackendState.Account account) {
        Map<String, Object> user = new HashMap<>();
        user.put("user_id", Integer.parseInt(account.userId));
        user.put("nickname", account.nickname);
        user.put("face", account.face);
        user.put("gender", account.gender);
        return levels(user);
    }

    /** Puts the user's wealth and charm levels (grade 0 here) into the user's JSON. */
    static Map<String, Object> levels(Map<String, Object> user) {
        user.put("wealth_level", Map.of("grade", 0));
        user.put("charm_level", Map.of("grade", 0));
        return user;
    }

    /** The host; one who is no account here has the room's id, as the room endpoints answer. */
    static Map<String, Object> host(BackendState state, BackendState.Room room) {
        BackendState.Account account = room.hostId == null ? null : state.account(room.hostId);
        if (account != null) return user(account);
        Map<String, Object> host = new HashMap<>();
        host.put("user_id", room.id);
        host.put("nickname", room.hostNick);
        host.put("face", room.hostFace);
        return levels(host);
    }
}

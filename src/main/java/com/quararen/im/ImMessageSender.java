package com.quararen.im;

import com.quararen.base.been.IMDevelopBean;
import com.quararen.base.config.EnvironmentConfig;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

/** Sends messages through the IM SDK, to a user (C2C) or a group. */
public class ImMessageSender {

    /** Sends to the IM identifier {@code peer}. */
    public static void send(String peer, TIMMessage msg, final SendCallback callback) {
        send(TIMConversationType.C2C, peer, msg, callback);
    }

    /**
     * Sends to {@code chatId} as MsgBean.getImGroupId reads it: the big group or an id with the IM prefix (a room's
     * group) is a group, anything else the app's uid of a user.
     */
    public static void sendRaw(String chatId, TIMMessage msg, SendCallback callback) {
        IMDevelopBean config = EnvironmentConfig.getInstance().getConfig();
        if (chatId.equals(config.getImBigGroupID()) || chatId.startsWith(config.getPrefix())) {
            send(TIMConversationType.Group, chatId, msg, callback);
        } else {
            send(config.getPrefix() + chatId, msg, callback);
        }
    }

    private static void send(TIMConversationType type, String peer, TIMMessage msg, final SendCallback callback) {
        TIMManager.getInstance().getConversation(type, peer)
                .sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {
                        callback.onError(code, desc);
                    }

                    @Override
                    public void onSuccess(TIMMessage timMessage) {
                        callback.onSuccess();
                    }
                });
    }
}

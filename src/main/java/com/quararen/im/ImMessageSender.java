package com.quararen.im;

import com.quararen.base.config.EnvironmentConfig;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

/** Sends C2C messages through the IM SDK. */
public class ImMessageSender {

    /** Sends to the IM identifier {@code peer}. */
    public static void send(String peer, TIMMessage msg, final SendCallback callback) {
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, peer)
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

    /** Sends to the user {@code chatId} (the app's uid, without the IM prefix). */
    public static void sendRaw(String chatId, TIMMessage msg, SendCallback callback) {
        send(EnvironmentConfig.getInstance().getConfig().getPrefix() + chatId, msg, callback);
    }
}

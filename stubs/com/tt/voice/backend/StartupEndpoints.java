/* Back-end stand-in: what the main screen asks on start (the app's ConfigApi version, ApiService's new-user gift pack). */
package com.tt.voice.backend;

import java.util.Map;

final class StartupEndpoints {

    static void register(Backend backend) {
        // ConfigApi.getVersion(pkg, type): the newest version published
        backend.on("info2009/version", (params, state) -> state.version);

        // ApiService.getNewUserGiftPack(token): the pack, while the account hasn't claimed it
        backend.on("info2009/new_user_gift_pack", (params, state) -> {
            unclaimed(params, state);
            return state.newUserGiftPack;
        });

        // ApiService.receiveNewUserGift(token): claims the pack once; its diamonds go to the balance
        backend.on("info2009/new_user_gift_receive", (params, state) -> {
            BackendState.Account account = unclaimed(params, state);
            account.giftPackClaimed = true;
            account.diamonds += state.newUserGiftPack.diamonds;
            return new java.util.HashMap<String, Object>();
        });
    }

    private static BackendState.Account unclaimed(Map<String, String> params, BackendState state) {
        BackendState.Account account = state.accountByToken(params.get("token"));
        if (account == null) throw new Backend.ApiError(1001, "登录信息已过期");
        if (account.giftPackClaimed) throw new Backend.ApiError(UserEndpoints.REFUSED, "礼包已领取");
        return account;
    }
}

/* Back-end stand-in: the settings and account-security endpoints of the app's ApiService (invisible mode, greetings,
   feedback, the login password, binding and changing the mobile, the ID check, unbinding WeChat or QQ, deleting the
   account, the youth-mode password). */
package com.tt.voice.backend;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class SettingsEndpoints {

    static void register(Backend backend) {
        // ApiService.switchMystery(type): invisible mode on (1) or off (0), nobles only
        backend.on("chat2007/mystery_switch", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            if (!me.noble) throw new Backend.ApiError(UserEndpoints.REFUSED, "开通贵族后才能使用神秘人特权");
            me.mystery = "1".equals(params.get("type")) ? 1 : 0;
            return new HashMap<>();
        });

        // ApiService.sayHello(token, type): 0 others may greet me, 1 not
        backend.on("draw2009/say_hello", (params, state) -> {
            ProfileEndpoints.signedIn(params, state).sayHello = "1".equals(params.get("type")) ? 1 : 0;
            return new HashMap<>();
        });

        // ApiService.submitFeedback(token, note, mobile): kept with who sent it
        backend.on("opinion/feedback", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            if (params.getOrDefault("note", "").isEmpty()) throw new Backend.ApiError(UserEndpoints.REFUSED, "内容不能为空");
            state.feedbacks.add(Map.of("user_id", me.userId, "note", params.get("note"), "mobile", params.get("mobile")));
            return new HashMap<>();
        });

        // ApiService.changePassword: with a good code sent to my mobile, the new password twice
        backend.on("welfare2005/change_pwd", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            state.useSmsCode(me.mobile, params.get("verify_code"));
            String pwd = params.getOrDefault("new_pwd", "");
            if (pwd.isEmpty() || !pwd.equals(params.get("repeat_pwd"))) {
                throw new Backend.ApiError(UserEndpoints.REFUSED, "两次输入的密码不一致");
            }
            me.pwd = pwd;
            return new HashMap<>();
        });

        // ApiService.bindMobile: a mobile no other account holds, with a good code sent to it
        backend.on("welfare2005/bind", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            bindable(state, me, params.get("mobile"), params.get("verify_code"));
            me.mobile = params.get("mobile");
            return new HashMap<>();
        });

        // ApiService.verifyNewMobile: a good code sent to my present mobile answers the sign for binding a new one
        backend.on("chat2002/update_mobile_verify", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            state.useSmsCode(me.mobile, params.get("verify_code"));
            me.mobileSign = UUID.randomUUID().toString().replace("-", "");
            return me.mobileSign;
        });

        // ApiService.bindNewAccount: with that sign, the new mobile (as bind)
        backend.on("chat2002/update_mobile_bind", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            if (me.mobileSign.isEmpty() || !me.mobileSign.equals(params.get("mobile_sign"))) {
                throw new Backend.ApiError(UserEndpoints.REFUSED, "请先验证原手机号");
            }
            bindable(state, me, params.get("mobile"), params.get("verify_code"));
            me.mobile = params.get("mobile");
            me.mobileSign = "";
            return new HashMap<>();
        });

        // ApiService.submitIdentityAuth: the ID check with a good code sent to the cellphone, then under review
        backend.on("welfare2005/user_authentication", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            if (!params.getOrDefault("idcard", "").matches("\\d{17}[\\dXx]")) {
                throw new Backend.ApiError(UserEndpoints.REFUSED, "身份证号格式错误");
            }
            if (params.getOrDefault("idcard_front", "").isEmpty() || params.getOrDefault("idcard_reverse", "").isEmpty()) {
                throw new Backend.ApiError(UserEndpoints.REFUSED, "请上传身份证照片");
            }
            state.useSmsCode(params.get("cellphone"), params.get("code"));
            for (String key : new String[]{"name", "idcard", "idcard_front", "idcard_reverse"}) {
                me.identity.put(key, params.get(key));
            }
            me.identity.put("mobile", params.get("cellphone"));
            me.identifyStatus = 1;
            return new HashMap<>();
        });

        // ApiService.getIdentifyInfo: what the ID check holds
        backend.on("chat2002/info", (params, state) -> ProfileEndpoints.signedIn(params, state).identity);

        // ApiService.removeWarrant: the WeChat (1) or QQ (2) sign-in unbound, with a good code sent to my mobile
        backend.on("chat2005/remove_warrant", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            if (!String.valueOf(me.authorization).equals(params.get("type"))) {
                throw new Backend.ApiError(UserEndpoints.REFUSED, "未授权");
            }
            myMobileCode(state, me, params);
            me.openid = "";
            me.authorization = 0;
            return new HashMap<>();
        });

        // ApiService.removeThirdAccount: my account deleted, once its third party confirms it is mine
        backend.on("chat2005/remove_account_third", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            if (me.openid.isEmpty() || !me.openid.equals(params.get("open_id"))) {
                throw new Backend.ApiError(UserEndpoints.REFUSED, "授权账号不一致");
            }
            state.removeAccount(me);
            return new HashMap<>();
        });

        // ApiService.removeMobileAccount: my account deleted with a good code sent to my mobile
        backend.on("chat2005/remove_account_mobile", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            myMobileCode(state, me, params);
            state.removeAccount(me);
            return new HashMap<>();
        });

        // ApiService.setYoungPassword / closeYoungPassword: youth mode on with a password, off with the same one
        backend.on("chat2002/young_pwd_set", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            if (params.getOrDefault("young_pwd", "").length() < 4) throw new Backend.ApiError(UserEndpoints.REFUSED, "请输入4位密码");
            me.youngPwd = params.get("young_pwd");
            return new HashMap<>();
        });
        backend.on("chat2002/young_pwd_close", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            if (me.youngPwd.isEmpty() || !me.youngPwd.equals(params.get("young_pwd"))) {
                throw new Backend.ApiError(UserEndpoints.REFUSED, "密码错误");
            }
            me.youngPwd = "";
            return new HashMap<>();
        });
    }

    private static void bindable(BackendState state, BackendState.Account me, String mobile, String code) {
        BackendState.Account holder = state.account(mobile);
        if (holder != null && holder != me) throw new Backend.ApiError(UserEndpoints.REFUSED, "该手机号已绑定其他账号");
        state.useSmsCode(mobile, code);
    }

    /** a good code sent to my mobile, the one the app names */
    private static void myMobileCode(BackendState state, BackendState.Account me, Map<String, String> params) {
        state.useSmsCode(me.mobile.equals(params.get("mobile")) ? me.mobile : null, params.get("verify_code"));
    }
}

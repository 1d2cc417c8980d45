/* Back-end stand-in: the endpoints of the app's ApiService (com.quararen.base.service.api2) that its jobs reach. */
package com.tt.voice.backend;

import java.util.HashMap;
import java.util.Map;

final class UserEndpoints {
    /** a refused login or code: LaunchExt shows the message */
    static final int REFUSED = 1002;

    // login types (LoginVm): 1 mobile + SMS code, 2 WeChat, 3 QQ, 4 ID or mobile + password
    static void register(Backend backend) {
        backend.on("chat2002/login", (params, state) -> {
            String type = params.get("type");
            BackendState.Account account;
            if ("4".equals(type)) {
                account = state.account(params.get("username"));
                if (account == null || !account.pwd.equals(params.get("pwd"))) {
                    throw new Backend.ApiError(REFUSED, "账号或密码错误");
                }
            } else if ("1".equals(type)) {
                String mobile = params.get("username");
                state.useSmsCode(mobile, params.get("verify_code"));
                account = state.account(mobile);
                if (account == null) account = state.addAccount(mobile, "");
            } else if ("2".equals(type) || "3".equals(type)) {
                account = state.accountByOpenid(params.get("openid"));
                if (account == null) {
                    account = state.addAccount("", "");
                    account.openid = params.get("openid");
                    account.authorization = "2".equals(type) ? 1 : 2;
                    account.nickname = params.get("nickname");
                    account.face = params.get("face");
                    account.gender = Integer.parseInt(params.get("gender"));
                }
            } else {
                throw new Backend.ApiError(REFUSED, "不支持的登录方式");
            }
            Map<String, Object> login = new HashMap<>();
            login.put("uid", account.userId);
            login.put("loginToken", account.token);
            login.put("new", account.isNew);
            return login;
        });

        // UserRepository.loginByMobile → ApiService.sendVerifyCode(mobile, type, kind)
        backend.on("sms/send_verify_code_tt", (params, state) -> {
            state.sendSmsCode(params.get("mobile"));
            return new HashMap<>();
        });

        // ApiService.resetPassword: the account of the mobile gets the new password, with a good code
        backend.on("chat2002/forget_pwd", (params, state) -> {
            BackendState.Account account = state.account(params.get("mobile"));
            if (account == null) throw new Backend.ApiError(REFUSED, "该手机号未注册");
            state.useSmsCode(params.get("mobile"), params.get("verify_code"));
            if (!params.get("new_pwd").equals(params.get("repeat_pwd"))) {
                throw new Backend.ApiError(REFUSED, "两次输入的密码不一致");
            }
            account.pwd = params.get("new_pwd");
            return new HashMap<>();
        });
    }
}

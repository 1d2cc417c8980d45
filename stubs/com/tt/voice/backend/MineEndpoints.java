/* Back-end stand-in: the endpoints the 我的 tab calls on opening (ApiService: sign-in days, youth-mode password). */
package com.tt.voice.backend;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class MineEndpoints {

    static void register(Backend backend) {
        // ApiService.getSignData: this week's days (Monday first) as the app's SignatureBean: 1 signed in,
        // 2 today and not yet signed in, 0 otherwise; sign_offset is today's place
        backend.on("welfare2007/getUserSignData", (params, state) -> {
            BackendState.Account account = ProfileEndpoints.signedIn(params, state);
            LocalDate today = LocalDate.now();
            LocalDate monday = today.with(DayOfWeek.MONDAY);
            List<Integer> days = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                LocalDate day = monday.plusDays(i);
                days.add(account.signDays.contains(day.toString()) ? 1 : day.equals(today) ? 2 : 0);
            }
            Map<String, Object> sign = new HashMap<>();
            sign.put("sign_offset", today.getDayOfWeek().getValue() - 1);
            sign.put("signature_data", days);
            sign.put("remainder_days", 7 - today.getDayOfWeek().getValue());
            return sign;
        });

        // ApiService.signIn: today's sign-in, once a day
        backend.on("welfare2005/sign", (params, state) -> {
            BackendState.Account account = ProfileEndpoints.signedIn(params, state);
            if (!account.signDays.add(LocalDate.now().toString())) {
                throw new Backend.ApiError(UserEndpoints.REFUSED, "今天已经签到过了");
            }
            return new HashMap<>();
        });

        // ApiService.verifyYoungPassword: youth mode's password lets the user go on in its rest time
        backend.on("chat2002/young_pwd_verify", (params, state) -> {
            BackendState.Account account = ProfileEndpoints.signedIn(params, state);
            if (account.youngPwd.isEmpty() || !account.youngPwd.equals(params.get("young_pwd"))) {
                throw new Backend.ApiError(UserEndpoints.REFUSED, "密码错误");
            }
            return new HashMap<>();
        });
    }
}

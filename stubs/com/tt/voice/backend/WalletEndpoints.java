/* Back-end stand-in: the wallet (WalletApi, and ApiService's balance and recharge check calls): goods, orders credited
   only once the pay provider says they were paid, the recharge limits and SMS check, frozen diamonds, answered from
   BackendState. */
package com.tt.voice.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class WalletEndpoints {
    private static final int REFUSED = UserEndpoints.REFUSED;

    static void register(Backend backend) {
        // WalletApi.getDiamonds(token), ApiService.getFrozenDiamonds(token): my diamonds, the frozen ones, the limits
        backend.on("user/user_balance", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            Map<String, Object> balance = new HashMap<>();
            balance.put("balance", me.diamonds);
            balance.put("frozen_diamonds", me.frozenDiamonds);
            balance.put("certification", me.certification == 1);
            balance.put("certification_status", me.identifyStatus);
            balance.put("daily_recharge_limit_money", String.valueOf(state.dailyRechargeLimit));
            balance.put("month_recharge_limit_money", String.valueOf(state.monthRechargeLimit));
            balance.put("daily_warn_ratio", Math.round(state.dailyWarnRatio * 100) + "%");
            return balance;
        });

        // WalletApi.getGoodsList(token): the recharges on sale
        backend.on("chat1004/recharge_category", (params, state) -> {
            ProfileEndpoints.signedIn(params, state);
            List<Map<String, Object>> list = new ArrayList<>();
            for (BackendState.Goods g : state.goods) {
                list.add(Map.of("id", g.id, "price", String.valueOf(g.price), "pay_money", String.valueOf(g.payMoney),
                        "trade_name", g.price + "钻石", "send", g.send));
            }
            return list;
        });

        // WalletApi.confirmRecharge(pay_money): whether I may pay now (1), or first the ID check (2), a mobile (3),
        // past the month's (4) or the day's (5) limit, or an SMS check past the day's warning share (6)
        backend.on("pay2010/confirm_recharge", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            double money = Double.parseDouble(params.getOrDefault("pay_money", "0"));
            int status = me.certification == 1 && me.identifyStatus != 2 ? 2
                    : me.mobile.isEmpty() ? 3
                    : me.paidThisMonth + money > state.monthRechargeLimit ? 4
                    : me.paidToday + money > state.dailyRechargeLimit ? 5
                    : me.paidToday + money > state.dailyRechargeLimit * state.dailyWarnRatio && !me.rechargeSmsToday ? 6 : 1;
            return Map.of("status", status);
        });

        // ApiService.sendRechargeCode(type, kind): a code to my mobile for the recharge check
        backend.on("sms/send_recharge_code", (params, state) -> {
            state.sendSmsCode(ProfileEndpoints.signedIn(params, state).mobile);
            return new HashMap<>();
        });

        // ApiService.confirmRechargeSms(verify_code): the day's recharges confirmed
        backend.on("pay2010/confirm_recharge_sms", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            if (!state.useSmsCode(me.mobile, params.get("verify_code"))) throw new Backend.ApiError(REFUSED, "验证码错误");
            me.rechargeSmsToday = true;
            return new HashMap<>();
        });

        // WalletApi.createAliPayOrder / createWechatPayOrder(price, pay_money, pay_type, trade_name, app_id): an unpaid
        // order for the goods of that price; Alipay's order string, or WeChat's pay request
        backend.on("pay1003/buy_diamond", (params, state) -> {
            BackendState.Order order = order(params, state);
            Map<String, Object> answer = new HashMap<>();
            answer.put("pay_money", String.valueOf(order.money));
            if (order.payType == 1) {
                answer.put("order_info", "out_trade_no=" + order.no + "&total_amount=" + order.money + "&subject="
                        + params.get("trade_name"));
            } else {
                answer.put("order_info", Map.of("partnerid", "1000000001", "prepayid", order.no,
                        "noncestr", UUID.randomUUID().toString().replace("-", ""), "timestamp", BackendState.seconds(),
                        "sign", "stand-in"));
            }
            return answer;
        });

        // WalletApi.getWxPayWay(token): WeChat pay in the app (1) or the mini program
        backend.on("pay1003/pay_info", (params, state) -> {
            ProfileEndpoints.signedIn(params, state);
            return Map.of("status", state.wxPayWay);
        });

        // WalletApi.createWxMiniOrder(pay_money, pay_type, trade_name): an unpaid order paid in the mini program
        backend.on("pay1003/wx_xcx_order", (params, state) -> {
            BackendState.Order order = order(params, state);
            return Map.of("lineno", order.no, "original_id", "gh_stand_in", "path", "pages/pay/pay?lineno=" + order.no);
        });
    }

    /** an unpaid order for the goods that cost pay_money, paid by pay_type */
    private static BackendState.Order order(Map<String, String> params, BackendState state) {
        BackendState.Account me = ProfileEndpoints.signedIn(params, state);
        BackendState.Goods goods = state.goods.stream()
                .filter(g -> String.valueOf(g.payMoney).equals(params.get("pay_money"))).findFirst()
                .orElseThrow(() -> new Backend.ApiError(REFUSED, "商品不存在"));
        BackendState.Order order = new BackendState.Order();
        order.no = UUID.randomUUID().toString().replace("-", "");
        order.account = me;
        order.money = goods.payMoney;
        order.diamonds = goods.price + goods.send;
        order.payType = Integer.parseInt(params.getOrDefault("pay_type", "1"));
        synchronized (state) {
            state.orders.add(order);
        }
        return order;
    }
}

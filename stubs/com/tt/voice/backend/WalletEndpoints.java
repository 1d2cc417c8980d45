/* Back-end stand-in: the wallet (WalletApi, and ApiService's balance, recharge check and Alipay account calls): goods,
   orders credited only once the pay provider says they were paid, the recharge limits and SMS check, frozen diamonds,
   the income with its cash-outs to the bound Alipay account and exchange for diamonds behind the exchange password,
   and the histories, answered from BackendState. */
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
            state.useSmsCode(me.mobile, params.get("verify_code"));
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

        // WalletApi.getDiamondsDetail(page): my diamonds in and out, the newest first
        backend.on("red_packet2006/diamondsDetail", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            return Backend.page(newestFirst(me.diamondRecords), page(params), 10);
        });

        // WalletApi.getPayHistory(page, token): my other income, the newest first
        backend.on("income2008/index", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            return Backend.page(newestFirst(me.otherIncome), page(params), 8);
        });

        // WalletApi.getBalanceInfo(token): my income
        backend.on("chat2002/earnings", (params, state) ->
                Map.of("earning", ProfileEndpoints.signedIn(params, state).income));

        // WalletApi.getIncomeHistory(token): my income from gifts by month (yyyy-MM of its time), the newest first
        backend.on("chat2002/earnings_record", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            Map<String, List<Map<String, Object>>> months = new java.util.TreeMap<>(java.util.Comparator.reverseOrder());
            for (Map<String, Object> r : newestFirst(me.incomeRecords)) {
                months.computeIfAbsent(((String) r.get("time")).substring(0, 7), m -> new ArrayList<>()).add(r);
            }
            List<Map<String, Object>> list = new ArrayList<>();
            months.forEach((month, records) -> list.add(Map.of("month", month, "list", records, "cash",
                    records.stream().mapToDouble(r -> Double.parseDouble((String) r.get("cash"))).sum())));
            return Map.of("list", list);
        });

        // WalletApi.getCashOutInfo(token): my income and the Alipay account it goes to
        backend.on("chat2002/cashout_info", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            return Map.of("earning", me.income, "alipay_account", me.alipayAccount, "name", me.alipayName,
                    "least", state.leastCashOut);
        });

        // ApiService.bindAlipayAccount(name, alipay_account): the account cash-outs go to
        backend.on("info2001/bind_alipay_account", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            String name = params.getOrDefault("name", ""), account = params.getOrDefault("alipay_account", "");
            if (name.isEmpty() || account.isEmpty()) throw new Backend.ApiError(REFUSED, "请填写支付宝账号和真实姓名");
            me.alipayName = name;
            me.alipayAccount = account;
            return new HashMap<>();
        });

        // WalletApi.cashOut(token, money): income out to the bound Alipay account, at least the least, at most the income
        backend.on("chat2002/cashout", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            double money = Double.parseDouble(params.getOrDefault("money", "0"));
            synchronized (state) {
                if (me.alipayAccount.isEmpty()) throw new Backend.ApiError(REFUSED, "请先绑定支付宝");
                if (money < state.leastCashOut) throw new Backend.ApiError(REFUSED, "提现金额不能少于" + state.leastCashOut + "元");
                if (money > me.income) throw new Backend.ApiError(REFUSED, "可提现收益不足");
                me.income -= money;
                me.cashOuts.add(Map.of("money", params.get("money"), "status", 0, "alipay_account", me.alipayAccount,
                        "create_time", BackendState.now()));
            }
            return new HashMap<>();
        });

        // WalletApi.getCashOutRecords(page, token): my cash-outs, the newest first, with the page
        backend.on("balance/cashout_record", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            return Map.of("list", Backend.page(newestFirst(me.cashOuts), page(params), 10), "page", Map.of("current", page(params)));
        });

        // WalletApi.getExchangeDiamonds(token): my income and the exchanges on sale
        backend.on("chat2002/income_info", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            List<Map<String, Object>> list = new ArrayList<>();
            for (BackendState.Goods g : state.exchangeGoods) {
                list.add(Map.of("id", g.id, "diamond", g.price, "send", g.send, "price", g.payMoney));
            }
            return Map.of("earning", me.income, "list", list);
        });

        // WalletApi.exchange(id, pwd): income for diamonds at the exchange's rate, with my exchange password if I set one
        backend.on("chat2002/exchange", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            synchronized (state) {
                BackendState.Goods g = state.exchangeGoods.stream()
                        .filter(e -> String.valueOf(e.id).equals(params.get("id"))).findFirst()
                        .orElseThrow(() -> new Backend.ApiError(REFUSED, "兑换项不存在"));
                if (!me.exchangePwd.isEmpty() && !me.exchangePwd.equals(params.get("pwd"))) {
                    throw new Backend.ApiError(REFUSED, "兑换密码错误");
                }
                if (me.income < g.payMoney) throw new Backend.ApiError(REFUSED, "收益余额不足");
                me.income -= g.payMoney;
                me.diamonds += g.price + g.send;
                me.exchanges.add(Map.of("time", BackendState.now(), "diamond", g.price, "send", g.send, "price", g.payMoney));
                state.diamondRecord(me, 1, g.price + g.send, "收益兑换");
            }
            return new HashMap<>();
        });

        // WalletApi.getBalanceHistory(token): my exchanges, the newest first
        backend.on("chat1008/exchange_list", (params, state) ->
                newestFirst(ProfileEndpoints.signedIn(params, state).exchanges));

        // WalletApi.setExchangePassword(pwd, token), updateExchangePassword(pwd, new_pwd, token), closeExchangePassword
        backend.on("chat2002/exchange_pwd_set", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            if (!me.exchangePwd.isEmpty()) throw new Backend.ApiError(REFUSED, "已设置兑换密码");
            me.exchangePwd = fourDigits(params.get("pwd"));
            return new HashMap<>();
        });
        backend.on("chat2002/exchange_pwd_update", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            if (me.exchangePwd.isEmpty() || !me.exchangePwd.equals(params.get("pwd"))) throw new Backend.ApiError(REFUSED, "原密码错误");
            me.exchangePwd = fourDigits(params.get("new_pwd"));
            return new HashMap<>();
        });
        backend.on("chat2002/exchange_pwd_close", (params, state) -> {
            BackendState.Account me = ProfileEndpoints.signedIn(params, state);
            if (me.exchangePwd.isEmpty() || !me.exchangePwd.equals(params.get("pwd"))) throw new Backend.ApiError(REFUSED, "密码错误");
            me.exchangePwd = "";
            return new HashMap<>();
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

    private static String fourDigits(String pwd) {
        if (pwd == null || !pwd.matches("\\d{4}")) throw new Backend.ApiError(REFUSED, "请输入4位数字密码");
        return pwd;
    }

    private static int page(Map<String, String> params) {
        return Integer.parseInt(params.getOrDefault("page", "1"));
    }

    private static <T> List<T> newestFirst(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        java.util.Collections.reverse(copy);
        return copy;
    }
}

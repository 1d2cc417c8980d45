/* Stand-in for the Alipay SDK's PayTask (com.alipay.sdk: not served): billing. It answers every order unpaid, as the user
   leaving Alipay without paying (resultStatus 6001); only a test's own call, setPayer, makes one pay: the payer is handed
   the order (what the app server gave the app) and says whether it was paid, as Alipay then tells the app server. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

public class PayTask {
    private static Predicate<String> payer;

    /** A test's own call: who pays the orders from now on (null: nobody). */
    public static void setPayer(Predicate<String> who) {
        payer = who;
    }

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Predicate<String> who = payer;
        boolean paid = who != null && who.test(orderInfo);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("result", paid ? orderInfo : "");
        result.put("memo", paid ? "" : "用户中途取消");
        return result;
    }
}

/*
 * Wraps the gift endpoints so callers pass plain arguments and a Callback instead of building
 * parameter maps. One lazily created instance holds the GiftService object obtained from
 * BaseService's getMRetrofit(). Each method puts its arguments into an ArrayMap under the server's
 * field names, runs the map through ParamUtils.instance.encode, and passes the callback to the
 * returned call's a method.
 */
package com.tortenex.gift.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.tortenex.common.util.ParamUtils;
import com.tortenex.common.bean.DiamondsBean;
import com.tortenex.common.net.BaseService;
import com.tortenex.common.net.Callback;
import com.tortenex.gift.bean.GiftBean;
import com.tortenex.gift.bean.GiftInfoBean;
import com.tortenex.gift.bean.SVGUrlBean;

import java.util.List;

public class NetService {

    /**
     * Single shared instance, created by getInstance.
     */
    private static NetService instance;
    /**
     * GiftService implementation built in the constructor; every request method goes through it.
     */
    private GiftService service;

    private NetService(Context context) {
        //construct the network component.
        service = BaseService.Companion.getInstance(context).getMRetrofit().a(GiftService.class);
    }

    /**
     * Only the first caller's context is used to build the instance; later calls return the
     * existing one and ignore their argument.
     */
    public static NetService getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (NetService.class) {
                if (instance == null) {
                    instance = new NetService(context);
                }
            }
        }
        return instance;
    }

    /**
     * The page string is sent as given; GiftView sends its zero-based pager index plus one.
     */
    public void getGiftList(String page, Callback<GiftBean> callback) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("page", page);
        service.getGiftList(ParamUtils.instance.encode(map)).a(callback);
    }

    public void getGiftInfo(String roomId, String userId, Callback<GiftInfoBean> callback) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("room_id", roomId);
        map.put("user_id", userId);
        service.getGiftInfo(ParamUtils.instance.encode(map)).a(callback);
    }

    /**
     * The fields sent are gift_num, send_id, get_id, gift_id, price and room_id. giftNum becomes
     * its decimal string, so 10 is sent as "10".
     */
    public void give(String roomId, int giftNum, String price, String sendId, String getId, String giftId, Callback<DiamondsBean> callback) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("gift_num", "" + giftNum);
        map.put("send_id", sendId);
        map.put("get_id", getId);
        map.put("gift_id", giftId);
        map.put("price", price);
        map.put("room_id", roomId);
        service.give(ParamUtils.instance.encode(map)).a(callback);
    }
    /**
     * Sends no fields of its own; the empty map still passes through encode like every other
     * request.
     */
    public void getSVGAInfo(Callback<List<SVGUrlBean>> callback) {
        ArrayMap<String, String> map = new ArrayMap<>();
        service.getSVGAInfo(ParamUtils.instance.encode(map)).a(callback);
    }

}

/*
 * A lazily created singleton that wraps GiftService behind plain Java methods. Each public method
 * builds an ArrayMap of request fields, passes it through ParamSigner.SignerHolder.sign, calls the
 * matching GiftService method, and hands the callback to a on the returned object. None of the
 * methods return a value, so results reach the caller only through that callback. getInstance must
 * be called first. Only the context from the first call is used to build the service; contexts
 * passed to later calls are ignored.
 */
package com.elnoren.gift.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.elnoren.common.utils.ParamSigner;
import com.elnoren.common.bean.DiamondsBean;
import com.elnoren.common.net.BaseService;
import com.elnoren.common.net.Callback;
import com.elnoren.gift.bean.GiftBean;
import com.elnoren.gift.bean.GiftInfoBean;
import com.elnoren.gift.bean.GiftLuckBean;
import com.elnoren.gift.bean.LuckRecordBean;
import com.elnoren.gift.bean.MyPackBean;
import com.elnoren.gift.bean.SVGUrlBean;

import java.util.List;

public class NetService {

    /**
     * Created once in the constructor from BaseService's shared instance and reused by every
     * request method.
     */
    private GiftService mService;

    /**
     * Set once by getInstance and then shared by every caller for the life of the process.
     */
    private static NetService sNetService;

    private NetService(final Context context) {
        mService = BaseService.Companion.getInstance(context).getMRetrofit()
                .a(GiftService.class);
    }

    /**
     * The first null check skips the lock once the instance exists. The second check, made inside
     * the lock, stops two threads that both passed the first check from each building an instance.
     */
    public static NetService getInstance(@NonNull final Context context) {
        if (sNetService == null) {
            synchronized (NetService.class) {
                if (sNetService == null) {
                    sNetService = new NetService(context);
                }
            }
        }
        return sNetService;
    }

    /**
     * 获取礼物列表 背包礼物
     */
    public void getPackGiftList(String page, Callback<GiftBean> callback) {
        // The page argument is sent as the string it arrives as, with no parsing or range check.
        ArrayMap<String, String> options = new ArrayMap<>();
        options.put("page", page);
        mService.getPackGiftList(ParamSigner.SignerHolder.sign(options)).a(callback);
    }

    public void givePackGift(String roomId, int gift_num, String send_id, String to_user_id, String gid, final Callback<DiamondsBean> callback) {
        ArrayMap<String, String> options = new ArrayMap<>();
        // The count is sent as its decimal string, so 3 becomes "3". The recipient is sent under
        // the key get_id, not under a key named after to_user_id.
        options.put("gift_num", gift_num + "");
        options.put("send_id", send_id);
        options.put("get_id", to_user_id);
        options.put("gift_id", gid);
        options.put("room_id", roomId);
        mService.givePackGift(ParamSigner.SignerHolder.sign(options)).a(callback);
    }


    /**
     * Takes the same fields as givePackGift plus get_mike, but sends them to the
     * new_lucky_gift_send path, and the callback receives a GiftLuckBean instead of a
     * DiamondsBean.
     */
    public void giveLuckGift(int gift_num, String get_mike, String roomId, String send_id, String to_user_id, String gid, final Callback<GiftLuckBean> callback) {
        ArrayMap<String, String> options = new ArrayMap<>();
        options.put("send_id", send_id);
        options.put("get_mike", get_mike);
        options.put("get_id", to_user_id);
        options.put("gift_id", gid);
        options.put("room_id", roomId);
        options.put("gift_num", gift_num + "");
        mService.giveLuckGift(ParamSigner.SignerHolder.sign(options)).a(callback);
    }


    /**
     * 获取礼物列表 所有礼物
     */
    public void getGiftList(String page, Callback<GiftBean> callback) {
        ArrayMap<String, String> options = new ArrayMap<>();
        options.put("page", page);
        mService.getGiftList(ParamSigner.SignerHolder.sign(options)).a(callback);
    }

    public void getAllGiftList(Callback<List<GiftBean.DataBean>> callback) {
        // Even with no fields, the empty map still goes through sign, as every other request in
        // this class does.
        ArrayMap<String, String> options = new ArrayMap<>();
        mService.getAllGift(ParamSigner.SignerHolder.sign(options)).a(callback);
    }

    public void getBackpackGiftList(Callback<List<GiftBean.DataBean>> callback) {
        ArrayMap<String, String> options = new ArrayMap<>();
        mService.getBackpackGiftList(ParamSigner.SignerHolder.sign(options)).a(callback);
    }

    public void getAllPack(Callback<MyPackBean> callback) {
        ArrayMap<String, String> options = new ArrayMap<>();
        mService.getAllPack(ParamSigner.SignerHolder.sign(options)).a(callback);
    }

    public void getAllLuckGift(Callback<List<GiftBean.DataBean>> callback) {
        ArrayMap<String, String> options = new ArrayMap<>();
        mService.getAllLuckGift(ParamSigner.SignerHolder.sign(options)).a(callback);
    }

    public void getLuckRecord(int page, Callback<LuckRecordBean> callback) {
        ArrayMap<String, String> options = new ArrayMap<>();
        // The int page is turned into a decimal string, so 2 is sent as "2".
        options.put("page", page + "");
        mService.getLuckRecord(ParamSigner.SignerHolder.sign(options)).a(callback);
    }


    public void getGiftInfo(String uid, String giftid, Callback<GiftInfoBean> callback) {

        // The uid argument is sent under the key room_id, and giftid is sent under user_id.
        ArrayMap<String, String> options = new ArrayMap<>();
        options.put("room_id", uid);
        options.put("user_id", giftid);
        mService.getGiftInfo(ParamSigner.SignerHolder.sign(options)).a(callback);
    }

    /**
     * Builds the same five fields as givePackGift but sends them to the gift_send path instead of
     * backpack_gift_send.
     */
    public void give(String roomId, int gift_num, String send_id, String to_user_id, String gid, final Callback<DiamondsBean> callback) {
        ArrayMap<String, String> options = new ArrayMap<>();
        options.put("gift_num", gift_num + "");
        options.put("send_id", send_id);
        options.put("get_id", to_user_id);
        options.put("gift_id", gid);
        options.put("room_id", roomId);
        mService.give(ParamSigner.SignerHolder.sign(options)).a(callback);
    }

    public void getSVGAInfo(Callback<List<SVGUrlBean>> callback) {
        ArrayMap<String, String> options = new ArrayMap<>();

        mService.getSVGAInfo(ParamSigner.SignerHolder.sign(options)).a(callback);
    }
}

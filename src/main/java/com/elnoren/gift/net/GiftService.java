/*
 * Declares the gift-related remote endpoints: each method binds a relative path string through its
 * o annotation and takes one string-to-string map marked u, and the result is a b_2 typed to a
 * Data envelope of the matching bean. The paths fall under the chat1011, chat1009, chat2004, info
 * and gift prefixes. NetService obtains an implementation of this interface from BaseService,
 * builds and signs each map, and calls these methods. Two backpack calls differ in shape:
 * getPackGiftList yields one GiftBean, while getBackpackGiftList yields a List of
 * GiftBean.DataBean.
 */
package com.elnoren.gift.net;

import com.elnoren.common.bean.DiamondsBean;
import com.elnoren.common.net.Data;
import com.elnoren.gift.bean.GiftBean;
import com.elnoren.gift.bean.GiftInfoBean;
import com.elnoren.gift.bean.GiftLuckBean;
import com.elnoren.gift.bean.LuckRecordBean;
import com.elnoren.gift.bean.MyPackBean;
import com.elnoren.gift.bean.SVGUrlBean;

import d.a.o;
import d.a.u;
import d.b_2;

import java.util.List;
import java.util.Map;

/**
 * Every method here takes the complete parameter set as its single map, so adding a parameter only
 * changes the map the caller builds, not this signature.
 */
public interface GiftService {
    /**
     * 获取礼物列表
     */
    @o(a = "chat1011/gift_list")
    b_2<Data<GiftBean>> getGiftList(@u Map<String, String> opt);

    /**
     * 获取背包礼物列表
     */
    @o(a = "chat1009/my_backpack")
    b_2<Data<GiftBean>> getPackGiftList(@u Map<String, String> opt);


    /**
     * 赠送背包礼物
     */
    @o(a = "chat2004/backpack_gift_send")
    b_2<Data<DiamondsBean>> givePackGift(@u Map<String, String> opt);

    /**
     * 全部礼物
     */
    @o(a = "chat2004/gift_list")
    b_2<Data<List<GiftBean.DataBean>>> getAllGift(@u Map<String, String> opt);


    /**
     * 获取SVGA信息
     */
    @o(a = "info/svga")
    b_2<Data<List<SVGUrlBean>>> getSVGAInfo(@u Map<String, String> opt);

    /**
     * 送礼物
     */
    @o(a = "chat2004/gift_send")
    b_2<Data<DiamondsBean>> give(@u Map<String, String> opt);


    /**
     *  获取转盘礼物列表
     */
    @o(a = "chat2004/lucky_list")
    b_2<Data<List<GiftBean.DataBean>>> getAllLuckGift(@u Map<String, String> opt);


    /**
     *  获取用户背包
     */
    @o(a = "chat2004/my_backpack")
    b_2<Data<MyPackBean>> getAllPack(@u Map<String, String> opt);

    /**
     * 转盘赠送
     */
    @o(a = "chat2004/new_lucky_gift_send")
    b_2<Data<GiftLuckBean>> giveLuckGift(@u Map<String, String> opt);

    /**
     * 获取背包礼物列表
     */
    @o(a = "chat2004/backpack_gift_list")
    b_2<Data<List<GiftBean.DataBean>>> getBackpackGiftList(@u Map<String, String> opt);


    /**
     * 获取礼物详情
     */
    @o(a = "gift/gift_info")
    b_2<Data<GiftInfoBean>> getGiftInfo(@u Map<String, String> opt);

    /**
     * 获取随机记录
     */
    @o(a = "chat2004/lucky_record")
    b_2<Data<LuckRecordBean>> getLuckRecord(@u Map<String, String> opt);



}

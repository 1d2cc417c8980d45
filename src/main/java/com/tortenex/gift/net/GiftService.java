/*
 * Declares the four gift-related remote endpoints: gift list, gift panel info, sending a gift and
 * SVGA animation info. Each takes its request fields as one string map and returns a b_2 typed
 * with the Data-wrapped bean. NetService obtains the implementation and builds the maps.
 */
package com.tortenex.gift.net;

import c.b.o;
import c.b.u;
import c.b_2;

import com.tortenex.common.bean.DiamondsBean;
import com.tortenex.common.net.Data;
import com.tortenex.gift.bean.GiftBean;
import com.tortenex.gift.bean.GiftInfoBean;
import com.tortenex.gift.bean.SVGUrlBean;

import java.util.List;
import java.util.Map;

public interface GiftService {
    /**
     * 获取礼物列表
     */
    @o(a = "gift/gift_list")
    b_2<Data<GiftBean>> getGiftList(@u Map<String, String> params);

    /**
     * 获取礼物面板信息
     */
    @o(a = "gift/gift_info")
    b_2<Data<GiftInfoBean>> getGiftInfo(@u Map<String, String> params);

    /**
     * 赠送礼物
     */
    @o(a = "chat1003/gift_send")
    b_2<Data<DiamondsBean>> give(@u Map<String, String> params);
    /**
     * 获取SVGA动画信息
     */
    @o(a = "info/svga")
    b_2<Data<List<SVGUrlBean>>> getSVGAInfo(@u Map<String, String> params);
}

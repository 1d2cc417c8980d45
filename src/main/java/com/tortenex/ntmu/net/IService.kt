/*
 * Declares the server endpoints for gift and room rankings, user and family search, diamond
 * purchase and balance, recharge goods and history, banners, and family management. Every method
 * takes one String-to-String map marked @u and carries an @o annotation with a relative path. Each
 * returns b_2 wrapping Data of the expected bean or list. Methods typed Data<Any> are actions with
 * no specific bean type for their payload. NetService obtains the implementation through
 * BaseService's mRetrofit, and in this document it is the only code that fills these maps.
 */
package com.tortenex.ntmu.net

import c.b.o
import c.b.u
import c.b_2
import com.tortenex.common.bean.BannerBean
import com.tortenex.common.bean.DiamondsBean
import com.tortenex.common.net.Data
import com.tortenex.ntmu.bean.AliPayBean
import com.tortenex.ntmu.bean.ApplyListBean
import com.tortenex.ntmu.bean.FamilyBean
import com.tortenex.ntmu.bean.FamilyCenterInfoBean
import com.tortenex.ntmu.bean.FamilyMemberBean
import com.tortenex.ntmu.bean.FamilyRankBean
import com.tortenex.ntmu.bean.GoodsBean
import com.tortenex.ntmu.bean.PayHistroyBean
import com.tortenex.ntmu.bean.RankBean
import com.tortenex.ntmu.bean.SearchItemBean
import com.tortenex.ntmu.bean.WechatPayBean

interface IService {

    /**
     * The two ranking calls return the same List<RankBean> shape, so one list display can take
     * either; NetService adds room_id only for the room variant.
     */
    @o(a = "gift/rank_list_one")
    fun getRankList(@u params: Map<String, String>): b_2<Data<List<RankBean>>>

    @o(a = "gift/room_rank_list")
    fun getRoomRankList(@u params: Map<String, String>): b_2<Data<List<RankBean>>>


    @o(a = "chat1003/search")
    fun search(@u params: Map<String, String>): b_2<Data<List<SearchItemBean>>>

    @o(a = "chat1004/family_search")
    fun searchFamily(@u params: Map<String, String>): b_2<Data<List<FamilyBean.ListBean>>>

    /**
     * aliPay and wechatPay share the buy_diamond name under different path prefixes, and
     * NetService also sets pay_type to "1" or "2" respectively.
     */
    @o(a = "pay/buy_diamond")
    fun aliPay(@u params: Map<String, String>): b_2<Data<AliPayBean>>

    @o(a = "user/user_balance")
    fun getDiamonds(@u params: Map<String, String>): b_2<Data<DiamondsBean>>

    @o(a = "chat1004/recharge_category")
    fun getGoodsList(@u params: Map<String, String>): b_2<Data<List<GoodsBean>>>


    @o(a = "pay1003/buy_diamond")
    fun wechatPay(@u params: Map<String, String>): b_2<Data<WechatPayBean>>

    @o(a = "gift/recharge_list")
    fun payHistory(@u params: Map<String, String>): b_2<Data<List<PayHistroyBean>>>

    @o(a = "info/banner")
    fun getBanner(@u params: Map<String, String>): b_2<Data<List<BannerBean>>>

    @o(a = "info/banner_other")
    fun getBannerOther(@u params: Map<String, String>): b_2<Data<List<BannerBean>>>

    /**
     * Despite its method name, this uses the family_rank path and returns a single FamilyBean
     * rather than a list; its nested ListBean type is what searchFamily returns in a list.
     */
    @o(a = "chat1004/family_rank")
    fun getFamilyList(@u params: Map<String, String>): b_2<Data<FamilyBean>>

    @o(a = "chat1004/family_apply")
    fun createFamily(@u params: Map<String, String>): b_2<Data<Any>>

    @o(a = "chat1004/family_info")
    fun getFamilyInfo(@u params: Map<String, String>): b_2<Data<FamilyCenterInfoBean>>

    @o(a = "chat1004/family_member")
    fun getFamilyMemberList(@u params: Map<String, String>): b_2<Data<List<FamilyMemberBean>>>

    /**
     * Not the same call as getFamilyList: this path returns a List of FamilyRankBean, and
     * NetService sends family_id together with type.
     */
    @o(a = "chat1004/family_rank_list")
    fun getFamilyRankList(@u params: Map<String, String>): b_2<Data<List<FamilyRankBean>>>

    @o(a = "chat1004/family_out")
    fun outFamily(@u params: Map<String, String>): b_2<Data<Any>>

    @o(a = "chat1004/family_edit")
    fun editFamily(@u params: Map<String, String>): b_2<Data<Any>>

    @o(a = "chat1004/family_join")
    fun joinFamily(@u params: Map<String, String>): b_2<Data<Any>>

    @o(a = "chat1004/family_apply_list")
    fun getApplyList(@u params: Map<String, String>): b_2<Data<List<ApplyListBean>>>

    @o(a = "chat1004/family_operate")
    fun operateFamily(@u params: Map<String, String>): b_2<Data<Any>>
}

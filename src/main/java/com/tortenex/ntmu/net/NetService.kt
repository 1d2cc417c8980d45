/*
 * Wraps IService so callers pass typed arguments and a Callback instead of building request maps.
 * Each public method builds a fresh ArrayMap of field names to string values and passes it through
 * ParamUtils.encoder. It then hands the result to the matching IService method and calls
 * a(callback) on what that returns. The class is a process-wide singleton: getInstance builds it
 * once from the first Context it receives, and that build creates mService from BaseService's
 * mRetrofit.
 */
package com.tortenex.ntmu.net

import android.content.Context
import android.support.v4.util.ArrayMap
import com.tortenex.common.utils.ParamUtils
import com.tortenex.common.bean.BannerBean
import com.tortenex.common.bean.DiamondsBean
import com.tortenex.common.net.BaseService
import com.tortenex.common.net.Callback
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

class NetService private constructor(context: Context) {

  /**
   * Created once in the constructor; because getInstance allows only one NetService, all calls
   * here share this single IService object.
   */
  private var mService: IService = BaseService.getInstance(context).mRetrofit.a(IService::class.java)

  companion object {
    // @Volatile makes the write of a new instance visible to threads that read the field outside
    // the lock, which the first, unlocked check in getInstance relies on.
    @Volatile private var instance: NetService? = null

    // Double-checked locking: the outer check skips the lock once the instance exists, and the
    // inner check stops two threads that both saw null from constructing twice. Only the first
    // caller's context is used; later calls ignore their argument.
    fun getInstance(context: Context): NetService {
      if (instance == null) {
        synchronized(NetService::class) {
          if (instance == null) {
            instance = NetService(context)
          }
        }
      }

      // Non-null here because either a check found an instance or this call just set one, and
      // nothing in this class ever clears the field.
      return instance!!
    }
  }

  fun getRankList(type: Int, callback: Callback<List<RankBean>>) {
    val map: MutableMap<String, String> = ArrayMap()
    // Numeric arguments become decimal strings, so type 2 is sent as "2", because every map value
    // must be a String.
    map.put("type", type.toString())
    mService.getRankList(ParamUtils.encoder(map)).a(callback)
  }

  fun getRoomRankList(roomId: String, type: Int, callback: Callback<List<RankBean>>) {
    val map: MutableMap<String, String> = ArrayMap()
    map.put("room_id", roomId)
    map.put("type", type.toString())
    mService.getRoomRankList(ParamUtils.encoder(map)).a(callback)
  }

  fun search(page: Int, keyword: String, callback: Callback<List<SearchItemBean>>) {
    val map: MutableMap<String, String> = ArrayMap()
    // search and searchFamily send the same page and keyword fields and differ only in the
    // IService method, path and result type.
    map.put("page", page.toString())
    map.put("keyword", keyword)
    mService.search(ParamUtils.encoder(map)).a(callback)
  }

  fun searchFamily(page: Int, keyword: String, callback: Callback<List<FamilyBean.ListBean>>) {
    val map: MutableMap<String, String> = ArrayMap()
    map.put("page", page.toString())
    map.put("keyword", keyword)
    mService.searchFamily(ParamUtils.encoder(map)).a(callback)
  }

  fun aliPay(price: String, payMoney: String, tradeName: String, callback: Callback<AliPayBean>) {
    val map: MutableMap<String, String> = ArrayMap()
    map.put("price", price)
    // price and payMoney are forwarded as the caller's strings with no parsing or checks, so their
    // format is up to the caller.
    map.put("pay_money", payMoney)
    // Fixed at "1" here; wechatPay sends "2" to a different path, so the two purchases differ in
    // both endpoint and this field.
    map.put("pay_type", "1")
    map.put("trade_name", tradeName)
    mService.aliPay(ParamUtils.encoder(map)).a(callback)
  }

  fun getDiamonds(callback: Callback<DiamondsBean>) {
    // Sets no fields; the empty map still goes through ParamUtils.encoder, the same as in
    // getGoodsList, payHistory and getBanner.
    val map: MutableMap<String, String> = ArrayMap()
    mService.getDiamonds(ParamUtils.encoder(map)).a(callback)
  }

  fun getGoodsList(callback: Callback<List<GoodsBean>>) {
    val map: MutableMap<String, String> = ArrayMap()
    mService.getGoodsList(ParamUtils.encoder(map)).a(callback)
  }

  fun wechatPay(price: String, payMoney: String, tradeName: String, callback: Callback<WechatPayBean>) {
    val map: MutableMap<String, String> = ArrayMap()
    map.put("price", price)
    map.put("pay_money", payMoney)
    map.put("pay_type", "2")
    map.put("trade_name", tradeName)
    map.put("app_id", "YOUR_WECHAT_APP_ID")
    mService.wechatPay(ParamUtils.encoder(map)).a(callback)
  }

  fun payHistory(callback: Callback<List<PayHistroyBean>>) {
    val map: MutableMap<String, String> = ArrayMap()
    mService.payHistory(ParamUtils.encoder(map)).a(callback)
  }

  fun getBanner(callback: Callback<List<BannerBean>>) {
    val map: MutableMap<String, String> = ArrayMap()
    mService.getBanner(ParamUtils.encoder(map)).a(callback)
  }

  fun getBannerOther(type: String,callback: Callback<List<BannerBean>>) {
    val map: MutableMap<String, String> = ArrayMap()
    // The only difference from getBanner is this type field and the banner_other path.
    map.put("type",type)
    mService.getBannerOther(ParamUtils.encoder(map)).a(callback)
  }

  fun getFamilyList(type: Int, callback: Callback<FamilyBean>) {
    val map: MutableMap<String, String> = ArrayMap()
    map.put("type", type.toString())
    mService.getFamilyList(ParamUtils.encoder(map)).a(callback)
  }

  fun createFamily(fmName: String, icon: String, wechat: String, before_platform: String, num: String, callback: Callback<Any>) {
    val map: MutableMap<String, String> = ArrayMap()
    // The map keys differ from some parameter names, for example fmName goes out as family_name;
    // num is taken as a String, so no number conversion happens here.
    map.put("family_name", fmName)
    map.put("icon", icon)
    map.put("wechat", wechat)
    map.put("num", num)
    map.put("before_platform", before_platform)
    mService.createFamily(ParamUtils.encoder(map)).a(callback)
  }

  fun getFamilyInfo(fmId: String, callback: Callback<FamilyCenterInfoBean>) {
    val map: MutableMap<String, String> = ArrayMap()
    map.put("family_id", fmId)
    mService.getFamilyInfo(ParamUtils.encoder(map)).a(callback)
  }

  fun getFamilyMemberList(fmId: String, callback: Callback<List<FamilyMemberBean>>) {
    val map: MutableMap<String, String> = ArrayMap()
    map.put("family_id", fmId)
    mService.getFamilyMemberList(ParamUtils.encoder(map)).a(callback)
  }

  fun getFamilyRankList(type: Int, fmId: String, callback: Callback<List<FamilyRankBean>>) {
    val map: MutableMap<String, String> = ArrayMap()
    map.put("family_id", fmId)
    map.put("type", type.toString())
    mService.getFamilyRankList(ParamUtils.encoder(map)).a(callback)
  }

  fun outFamily(type: String, callback: Callback<Any>) {
    val map: MutableMap<String, String> = ArrayMap()
    // No family_id is sent, unlike editFamily and joinFamily; the type argument goes out under the
    // key family_type.
    map.put("family_type", type)
    mService.outFamily(ParamUtils.encoder(map)).a(callback)
  }

  fun editFamily(fmId: String, fmName: String, icon: String, note: String, callback: Callback<Any>) {
    val map: MutableMap<String, String> = ArrayMap()
    // All four fields are sent on every edit, so a caller changing one field must still pass the
    // current values of the other three.
    map.put("family_id", fmId)
    map.put("family_name", fmName)
    map.put("icon", icon)
    map.put("note", note)
    mService.editFamily(ParamUtils.encoder(map)).a(callback)
  }

  fun joinFamily(familyId: String, callback: Callback<Any>) {
    val map: MutableMap<String, String> = ArrayMap()
    map.put("family_id", familyId)
    mService.joinFamily(ParamUtils.encoder(map)).a(callback)
  }

  fun getApplyList(familyId: String, callback: Callback<List<ApplyListBean>>) {
    val map: MutableMap<String, String> = ArrayMap()
    map.put("family_id", familyId)
    mService.getApplyList(ParamUtils.encoder(map)).a(callback)
  }

  fun operateFamily(fmId: String, usrId: String, type: String, callback: Callback<Any>) {
    val map: MutableMap<String, String> = ArrayMap()
    // Only call here that names both a family and a user, with type sent as the caller's string
    // unchanged.
    map.put("family_id", fmId)
    map.put("user_id", usrId)
    map.put("type", type)
    mService.operateFamily(ParamUtils.encoder(map)).a(callback)
  }
}

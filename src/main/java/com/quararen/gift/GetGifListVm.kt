/*
 * Fetches gift lists and backpack contents from GiftService, using the logged-in user's token. At
 * construction it loads the full gift list once, splits it by category and stores each group in
 * the GiftManager singleton. It skips the request when GiftManager already returns a non-empty
 * page. The other loaders fetch per-user or per-room lists and hand them to a LifeCircleCallBack
 * instead of storing them. The room loaders read the room id from AudioRoomManager's current room
 * session.
 */
package com.quararen.gift

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.meldenix.vm.BaseViewModel
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.been.GiftItemBean
import com.quararen.base.been.MyPackBean
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.service.gift.GiftService
import com.quararen.base.user.UserSession

class GetGifListVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {

    /**
     * Category codes used to sort the server list; commonCategory can only be changed inside this
     * class.
     */
    var commonCategory = 0
        private set
    val luckCategory = 2
    val chestCategory = 4
    private val mCommonGiftList by lazy {
        MutableLiveData<List<GiftItemBean>>()
    }
    private val mLuckGiftList by lazy {
        MutableLiveData<List<GiftItemBean>>()
    }
    private val mPackList by lazy {
        MutableLiveData<List<GiftItemBean>>()
    }
    private val mGuardList by lazy {
        MutableLiveData<List<GiftItemBean>>()
    }
    private val mNobleList by lazy {
        MutableLiveData<List<GiftItemBean>>()
    }
    private val mChestList by lazy {
        MutableLiveData<List<GiftItemBean>>()
    }

    /**
     * Loading starts as soon as the view model is built, so callers need not trigger it.
     */
    init {
        loadGiftLists()
    }

    fun loadGiftLists() {
        // Gift lists are already cached
        if (GiftManager.getInstance().getPage(0, 0).size > 0)
            return
        launchCommon({
            val giftService = getRepo(GiftService::class.java)
            val giftList = giftService.getGiftList(UserSession.getLoginToken())
            val commonGifts = ArrayList<GiftItemBean>()
            val luckGifts = ArrayList<GiftItemBean>()
            val chesttGifts = ArrayList<GiftItemBean>()
            // Gifts are routed by category: a gift with category 2 goes to luckGifts, 4 to
            // chesttGifts and 0 to commonGifts, while any other value, such as 1 or 3, is dropped.
            // A null list leaves all three groups empty.
            giftList?.forEach {
                if (it.category == luckCategory) {
                    luckGifts.add(it)
                } else if (it.category == chestCategory) {
                    chesttGifts.add(it)
                } else if (it.category == commonCategory) {
                    commonGifts.add(it)
                }

            }
            // All three groups are saved even when empty, each keyed by its category code.
            GiftManager.getInstance().saveGiftList2(luckCategory, luckGifts)
            GiftManager.getInstance().saveGiftList2(chestCategory, chesttGifts)
            GiftManager.getInstance().saveGiftList2(commonCategory, commonGifts)
        })
    }

    fun loadMyPack(lifeCircleCallBack: LifeCircleCallBack<MyPackBean>) {
        launchCommon({
            val giftService = getRepo(GiftService::class.java)
            val packBean = giftService.getMyBackpack(UserSession.getLoginToken())
            lifeCircleCallBack.onSuccess(packBean!!)
        })
    }


    fun loadRoomGifts(lifeCircleCallBack: LifeCircleCallBack<List<GiftItemBean>>) {
        launchCommon({
            val giftService = getRepo(GiftService::class.java)
            // Needs an active room session, whose roomId scopes the request.
            val list = giftService.getMyRadioBackpack(UserSession.getLoginToken(), AudioRoomManager.getRoomSession()!!.roomId)
            lifeCircleCallBack.onSuccess(list!!)
        })
    }

    fun loadRoomChestGifts(lifeCircleCallBack: LifeCircleCallBack<List<GiftItemBean>>) {
        launchCommon({
            val giftService = getRepo(GiftService::class.java)
            // Follows the same room-scoped pattern as loadRoomGifts, but calls getNubleGiftList.
            val list = giftService.getNubleGiftList(UserSession.getLoginToken(), AudioRoomManager.getRoomSession()!!.roomId)
            lifeCircleCallBack.onSuccess(list!!)
        })
    }

}

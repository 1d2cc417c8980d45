/*
 * ViewModel for the smash-egg screens that fetches gift lists, egg index, records, rules,
 * rankings, jackpots and exchange data from RoomRepository2 inside launchCommon coroutines. Most
 * loaders take an eggType flag that picks one of two repository endpoints, then publish the result
 * either to one of the lazily created LiveData fields or to a caller-supplied LifeCircleCallBack.
 * Calls that pass a roomId read it from the current AudioRoomManager room session.
 */
package com.quararen.living

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.meldenix.vm.BaseViewModel
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.been.BaseBean
import com.quararen.base.been.ExchangeBean
import com.quararen.base.been.ExchangeGiftBean
import com.quararen.base.been.room.EggIndexBean
import com.quararen.base.been.room.EggRankBean
import com.quararen.base.been.room.EggRecordBean
import com.quararen.base.been.room.GiftInfo
import com.quararen.base.been.room.JackpotBean
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.service.api.RoomRepository2
import com.quararen.base.user.UserSession

class SmashEggVm(application: Application, bundle: Bundle?) :
    BaseViewModel(application, bundle) {

    /**
     * Each LiveData is created on first access and holds only the latest value assigned by its
     * loader, because the assignment comes after the repository call; a call that throws leaves
     * the previous value in place.
     */
    val eggIndexLiveData: MutableLiveData<EggIndexBean> by lazy { MutableLiveData<EggIndexBean>() }

    val eggRecordLiveData: MutableLiveData<EggRecordBean> by lazy { MutableLiveData<EggRecordBean>() }

    val eggRuleLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    val eggRankLiveData: MutableLiveData<List<EggRankBean>> by lazy { MutableLiveData<List<EggRankBean>>() }

    val eggJackpotLiveData: MutableLiveData<List<JackpotBean>> by lazy { MutableLiveData<List<JackpotBean>>() }

    val eggExchangeLiveData: MutableLiveData<ExchangeBean> by lazy { MutableLiveData<ExchangeBean>() }

    val fragmentExChangeLiveData: MutableLiveData<ExchangeGiftBean> by lazy { MutableLiveData<ExchangeGiftBean>() }

    fun loadGiftListByShow(
        eggType: Int,
        type: Int,
        show: Int,
        lifeCircleCallBack: LifeCircleCallBack<List<GiftInfo>>
    ) {
        // This is the only loader that passes an error handler, SmashEggErrorHandler built around
        // the same callback; the other loaders use launchCommon without one.
        launchCommon({
            // eggType 1 calls getGiftList and any other value, 0 included, calls
            // getGiftListByShow; type and show are sent as strings, so show 1 becomes "1". The !!
            // on getRoomSession() throws inside the coroutine when no room session exists.
            val data = if (eggType == 1) {
                getRepo<RoomRepository2>()
                    .getGiftList(
                        AudioRoomManager.getRoomSession()!!.roomId,
                        type.toString(),
                        show.toString()
                    )
            } else {
                getRepo<RoomRepository2>()
                    .getGiftListByShow(
                        AudioRoomManager.getRoomSession()!!.roomId,
                        type.toString(),
                        show.toString()
                    )
            }
            lifeCircleCallBack.onSuccess(data)
        }, SmashEggErrorHandler(lifeCircleCallBack))
    }

    fun loadGiftList(eggType: Int, hammer: Int, lifeCircleCallBack: LifeCircleCallBack<BaseBean>) {
        val userInfo = UserSession.getUserInfo()
        // A null user skips this guard because null == 1 is false; a user with certification 1 and
        // identify_status 0 is stopped here with a toast and no request is made.
        if (userInfo?.certification == 1 && UserSession.getUserInfo()?.identify_status != 2) {
            toast("请完成填写防沉迷信息")
            return
        }
        // With no error handler passed, the callback only ever gets onSuccess, and only when
        // bindNumber or unbindNumber returns.
        launchCommon({
            val data = if (eggType == 1) {
                // The hammer count is sent as a string, so 10 becomes "10".
                getRepo<RoomRepository2>().bindNumber(hammer.toString())
            } else {
                getRepo<RoomRepository2>().unbindNumber(hammer.toString())
            }
            lifeCircleCallBack.onSuccess(data)
        })
    }

    fun loadEggIndex(eggType: Int) {
        launchCommon({
            // Unlike the other loaders, this test is eggType == 0, which selects
            // getEggIndexDefault with no roomId; every other value needs an active room session
            // for getEggIndex.
            val data = if (eggType == 0) getRepo<RoomRepository2>()
                .getEggIndexDefault() else getRepo<RoomRepository2>().getEggIndex(
                AudioRoomManager.getRoomSession()!!.roomId
            )
            eggIndexLiveData.value = data
        })
    }

    fun loadEggRecord(eggType: Int, page: Int) {
        launchCommon({
            // eggType 1 uses getEggRecord and other values use getEggRecordPage, with the page
            // number sent as a string.
            val data = if (eggType == 1) getRepo<RoomRepository2>()
                .getEggRecord(page.toString()) else getRepo<RoomRepository2>().getEggRecordPage(
                page.toString()
            )
            eggRecordLiveData.value = data
        })
    }

    fun loadEggRule(eggType: Int) {
        launchCommon({
            val data = if (eggType == 1) getRepo<RoomRepository2>()
                .getEggText() else getRepo<RoomRepository2>().getEggRuleText()
            eggRuleLiveData.value = data
        })
    }

    fun loadEggRank(eggType: Int, type: Int) {
        launchCommon({
            // The ranking type is sent as a string to whichever endpoint eggType selects.
            val data = if (eggType == 1) getRepo<RoomRepository2>()
                .getEggRankList(type.toString()) else getRepo<RoomRepository2>().getEggRankByType(
                type.toString()
            )
            eggRankLiveData.value = data
        })
    }

    fun loadJackpotList(eggType: Int) {
        launchCommon({
            val data = if (eggType == 1) getRepo<RoomRepository2>()
                .getJackpotList() else getRepo<RoomRepository2>().getJackpotListAlt()
            eggJackpotLiveData.value = data
        })
    }

    fun loadExchange() {
        launchCommon({
            val data = getRepo<RoomRepository2>().getExchange()
            eggExchangeLiveData.value = data
        })
    }
    fun loadExchangeGift(id : String) {
        launchCommon({
            // The id is forwarded unchanged, and the result goes to fragmentExChangeLiveData
            // rather than eggExchangeLiveData.
            val data = getRepo<RoomRepository2>().getExchangeGift(id)
            fragmentExChangeLiveData.value = data
        })
    }
}

/*
 * Fetches chat room lists from RoomRepository inside launchCommon blocks and passes each result to
 * the caller's callback. The party-room and label loaders also rebuild a shared list in
 * RoomListManager, turning each item's name, id and online count into a ChatRoomInfo. That list is
 * refilled only after onSuccess returns, so during the callback it still holds the previous
 * contents.
 */
package com.quararen.base.commonbz

import android.app.Application
import android.os.Bundle

import com.fenrinor.base_mvvm.mvvm.SmartRefreshCall
import com.meldenix.vm.BaseViewModel
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.RoomListManager
import com.quararen.base.been.ChatRoomInfo
import com.quararen.base.been.HttpPageDataBean
import com.quararen.base.been.PartyRoomItemBean
import com.quararen.base.been.RadioRoomItemBean
import com.quararen.base.been.room.PersonRoomItemBean
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.service.api.RoomRepository

class RoomListVm(application: Application, args: Bundle?) : BaseViewModel(application, args) {


    /**
     * The page number is sent as a string; the fetched list goes to the refresh callback and then
     * replaces RoomListManager.hotRoomList.
     */
    fun loadPartyRooms(page: Int, lifeCircleCallBack: SmartRefreshCall<PartyRoomItemBean>) {
        launchCommon({
            val result = getRepo<RoomRepository>().getHotRooms(page.toString())
            lifeCircleCallBack.onSuccess(result)

            var roomList = RoomListManager.hotRoomList
            // Clearing first keeps only the latest fetch in the list; without it, rooms from
            // earlier pages would pile up alongside the new ones.
            roomList.clear()
            result.forEach {
                roomList.add(ChatRoomInfo().apply {
                    name =it.chat_room_name
                    room_id =it.chat_room_id
                    online_int =it.chat_online_num
                })
            }
        })
    }

    /**
     * Makes the same request as loadPartyRooms but reports through a LifeCircleCallBack and leaves
     * hotRoomList untouched.
     */
    fun loadPartyRoomsCallback(page: Int, lifeCircleCallBack: LifeCircleCallBack<List<PartyRoomItemBean>>) {
        launchCommon({
            val result = getRepo<RoomRepository>().getHotRooms(page.toString())
            lifeCircleCallBack.onSuccess(result)
        })
    }


    fun loadRadioRooms(lifeCircleCallBack: SmartRefreshCall<RadioRoomItemBean>){
        launchCommon({
            val result = getRepo<RoomRepository>().getRadioRooms()
            lifeCircleCallBack.onSuccess(result)
        })
    }


    fun loadRoomsByLabel(label: String,lifeCircleCallBack: SmartRefreshCall<PartyRoomItemBean>){
        launchCommon({
            val result = getRepo<RoomRepository>().getRoomsByLabel(label)
            lifeCircleCallBack.onSuccess(result)

            // The label picks the shared list: "7" girl, "8" boy, "9" emotion; any other label,
            // such as "3", overwrites hotRoomList.
            var roomList = when(label) {
                "7" ->  RoomListManager.girlRoomList
                "8" ->  RoomListManager.boyRoomList
                "9" ->  RoomListManager.emotionRoomList
                else -> RoomListManager.hotRoomList
            }
            roomList.clear()
            result.forEach {
                roomList.add(ChatRoomInfo().apply {
                    name =it.chat_room_name
                    room_id =it.chat_room_id
                    online_int =it.chat_online_num
                })
            }
        })
    }


    fun loadDefaultRooms(lifeCircleCallBack: SmartRefreshCall<PartyRoomItemBean>){
        launchCommon({
            // Always passes the fixed argument "1", and no RoomListManager list is updated.
            val result = getRepo<RoomRepository>().getCollectedRooms("1")
            lifeCircleCallBack.onSuccess(result)
        })
    }

    /**
     * 获取个人房间
     */
    fun loadPersonRooms(page: Int, lifeCircleCallBack: LifeCircleCallBack<HttpPageDataBean<PersonRoomItemBean>>) {
        // The callback receives the page wrapper HttpPageDataBean rather than a bare list.
        launchCommon({
            val result = getRepo<RoomRepository>().getPersonalRooms(page.toString())
            lifeCircleCallBack.onSuccess(result)
        })
    }
}

/*
 * Turns a gift-panel selection into server gift requests and room chat messages. sendGift
 * validates the sender and the selection, resolves the quantity, and dispatches on giftType to one
 * private sender. Each sender runs its request inside launchSendGift. Most of them then broadcast
 * a REFRESH_MIKE message with the returned mike values, post gift messages to the room's IM group,
 * and report through one GiftSendListener method; a SendGiftListenerCall wrapper of that listener
 * is passed as launchSendGift's second argument. The senders read the room from
 * AudioRoomManager.roomSession and the token and uid from UserSession, while buyGift, fetchBalance
 * and exchangeLuckyCoin are separate wallet calls that report through LifeCircleCallBack.
 */
package com.quararen.gift

import android.app.Application
import android.os.Bundle

import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.meldenix.vm.BaseViewModel
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.been.BaseBean
import com.quararen.base.been.ChatRoomInfo
import com.quararen.base.been.ChestGiftBean
import com.quararen.base.been.GiftItemBean
import com.quararen.base.been.GiftLuckBean
import com.quararen.base.been.MikeBean
import com.quararen.base.been.UserInfo
import com.quararen.base.been.balance.DiamondsBean
import com.quararen.base.been.im.MikeMsg
import com.quararen.base.been.im.MsgGiftBean
import com.quararen.base.been.im.MsgType
import com.quararen.base.config.SpConfig
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.coroutine.launchSendGift
import com.quararen.base.user.UserSession
import com.quararen.base.chat.MessageSender
import com.quararen.base.chat.MsgFactory
import com.quararen.base.service.gift.GiftService
import com.quararen.base.service.wallet.WalletRepository
import com.quararen.gift.listener.GiftSendListener
import com.quararen.json.Json

import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no fields of its own; every method reads the session singletons at call time.
 */
class SendGiftVm(application: Application, bundle: Bundle?) :
    BaseViewModel(application, bundle) {

    /**
     * Entry point from the gift panel. The checks run in a fixed order, and each failure shows a
     * toast and returns before any request, so no listener method is called. A giftType outside 0,
     * 1, 2, 3, 4 and 7 passes every check and then sends nothing.
     */
    fun sendGift(
        giftType: Int,
        num: Int,
        micList: List<UserInfo>,
        onSendGiftListener: GiftSendListener,
    ) {
        // A null user info makes the first comparison false, so the check passes; only
        // certification 1 without identify_status 2 is stopped.
        if (UserSession.getUserInfo()?.certification == 1 && UserSession.getUserInfo()?.identify_status != 2) {
            toast("请完成填写防沉迷信息")
            return
        }
        // The gift is looked up before anything checks it; a null result is only rejected further
        // down, after the young-model and recipient checks.
        val gift = GiftManager.getInstance().getSelectedGift2(giftType)
        // Only users flagged isSelected become recipients, and micList itself is left unchanged.
        val userList = filterSelected(micList)
        val selectGiftNum = num

        // A young-model setting of 1 blocks every gift type.
        if (SpConfig.getYoungModelSetting() == 1) {
            toast("您当前处于青少年模式，无法进行该操作")
            return
        }

        if (userList.isEmpty()) {
            toast("请选择收礼人")
            return
        }
        if (gift == null) {
            toast("请选择礼物")
            return
        }
        var realGiftNum = selectGiftNum
        // -1 means the gift's own default number
        if (selectGiftNum == -1) {
            // For example, num -1 with a gift whose number is 10 sends 10.
            realGiftNum = gift.number
        }
        val newUserList = userList
        // In a roomType 2 room only giftType 4 may go to several recipients. For example, two
        // selected users with giftType 0 stop here, while giftType 4 goes on to sendChestGift.
        if (AudioRoomManager.roomSession?.roomType == 2 && newUserList.size > 1 && giftType != 4) {
            toast("不支持给多个人送礼")
            return
        }
        //幸运礼物
        if (giftType == 2) {
            // This limit matters because sendLuckyGift only reads userList[0].
            if (newUserList.size > 1) {
                toast("不支持给多个人送礼")
                return
            }
            // The last argument, 0, is forwarded as the kind field of the lucky request; the
            // giftType 1 path below passes 1.
            sendLuckyGift(realGiftNum, newUserList, gift, onSendGiftListener, 0)
        }


        // There is no recipient-count check here, so outside roomType 2 several users reach
        // sendGiftToUsers and travel as one JSON map.
        if (giftType == 0) {
            sendGiftToUsers(realGiftNum, newUserList, gift, onSendGiftListener)
        }

        if (giftType == 1) {
            // Kind 3 goes through sendMultiGift with any number of recipients and the resolved
            // quantity; every other kind is sent as a single lucky gift.
            if (gift.kind == 3) {
                sendMultiGift(realGiftNum, newUserList, gift, onSendGiftListener)
            } else {
                if (newUserList.size > 1) {
                    toast("不支持给多个人送礼")
                    return
                }
                // The toast only informs. The call below still goes ahead with a quantity of one,
                // so num 5 shows the toast and sends 1.
                if (realGiftNum != 1) {
                    toast("背包中的幸运礼物每次最多送一个哦！")
                }
                sendLuckyGift(
                    1, newUserList, gift, onSendGiftListener, 1
                )
            }
        }

        if (giftType == 3) {
            // sendPlainGift calls one endpoint whatever the room type, using only the first
            // recipient's user_id.
            sendPlainGift(realGiftNum, newUserList, gift, onSendGiftListener)
        }

        if (giftType == 4) {
            sendChestGift(realGiftNum, newUserList, gift, onSendGiftListener)
        }
        if (giftType == 7) {
            // Only users with noble_status may send giftType 7, and this runs after all the shared
            // checks above.
            if (!UserSession.getUserInfo()!!.noble_status) {
                toast("开通贵族才能赠送哦～")
                return
            }
            sendNobleGift(realGiftNum, newUserList, gift, onSendGiftListener)
        }
    }

    /**
     * Copies the selected users into a new list in their original order. An empty or
     * all-unselected input gives an empty list, which sendGift rejects.
     */
    private fun filterSelected(userList: List<UserInfo>): List<UserInfo> {
        val newUserList = mutableListOf<UserInfo>()
        for (userInfo in userList) {
            if (userInfo.isSelected) {
                newUserList.add(userInfo)
            }
        }
        return newUserList
    }

    /**
     * Sends a giftType 0 gift. In a roomType 2 room only the first recipient's user_id is sent;
     * otherwise buildUserIdsJson carries all of them. After the response come the mike refresh,
     * the gift messages and onDiamondsDeducted, in that order. If the request throws, none of them
     * runs.
     */
    fun sendGiftToUsers(
        giftNum: Int,
        userList: List<UserInfo>,
        gift: GiftItemBean,
        onSendGiftListener: GiftSendListener,
    ) {
        launchSendGift({
            var mGiftResultBean: DiamondsBean? = null
            if (AudioRoomManager.roomSession!!.roomType == 2) {
                mGiftResultBean = getRepo(GiftService::class.java).sendRadioGift(
                    UserSession.getLoginToken(),
                    giftNum.toString(),
                    UserSession.getUid(),
                    userList[0].user_id.toString(),
                    gift.id.toString(),
                    AudioRoomManager.roomSession!!.roomId
                )
            } else {
                mGiftResultBean = getRepo(GiftService::class.java).sendGift(
                    UserSession.getLoginToken(),
                    giftNum.toString(),
                    UserSession.getUid(),
                    buildUserIdsJson(userList),
                    gift.id.toString(),
                    AudioRoomManager.roomSession!!.roomId
                )
            }
            // Only mike, own_mike and serial_number are copied from the response into a fresh
            // MikeBean for the broadcast.
            val mikeBean = MikeBean()
            mikeBean.mike = mGiftResultBean.mike
            mikeBean.own_mike = mGiftResultBean.own_mike
            mikeBean.serial_number = mGiftResultBean.serial_number
            sendMikeRefresh(mikeBean)
            sendGiftMessages(giftNum, userList, gift)
            onSendGiftListener.onDiamondsDeducted(mGiftResultBean)
        }, SendGiftListenerCallG(onSendGiftListener))
    }

    /**
     * Posts a REFRESH_MIKE message, with chatId set to the room id, to the room's IM group. The
     * room session must have both imGroupId and roomId set, or the !! throws.
     */
    private fun sendMikeRefresh(mikeBean: MikeBean) {
        MessageSender.sendTextMessageWithFilter(
            AudioRoomManager.roomSession?.imGroupId!!,
            Json.toJson(MikeMsg(mikeBean).apply {
                chatId = AudioRoomManager.roomSession?.roomId!!
                opt = MsgType.REFRESH_MIKE
            }), null
        )
    }

    /**
     * Sends one GIFT_MANY_PEOPLE message with the whole recipient list, then one GIFT message per
     * user, so three recipients produce four messages.
     */
    private fun sendGiftMessages(
        num: Int, userList: List<UserInfo>, gift: GiftItemBean,
    ) {
        // The item fields come from the catalog gift and the count is the per-recipient num. The
        // three integer fields are 0 and the three trailing strings are empty, unlike in the lucky
        // and chest senders.
        val giftBean = MsgGiftBean(
            gift.id,
            num,
            gift.svg_url,
            gift.mp4_url,
            gift.icon,
            gift.price,
            gift.name,
            0,
            0,
            0,
            "",
            "",
            ""
        )
        // The sender's info comes from casting roomSession to ChatRoomInfo, so a session of any
        // other type makes the cast throw.
        MessageSender.sendTextMessageWithFilter(
            AudioRoomManager.roomSession?.imGroupId!!, MsgFactory
                .serializeManyPGiftMsg(
                    MsgType.GIFT_MANY_PEOPLE,
                    AudioRoomManager.roomSession?.roomId!!,
                    "",
                    (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo,
                    userList,
                    giftBean
                ), null
        )

        for (userInfo in userList) {
            // A fresh UserInfo carries only user_id, face, nickname and mystery, so no other
            // recipient fields go into the message.
            val recipientUser = UserInfo()
            with(recipientUser) {
                user_id = userInfo.user_id
                face = userInfo.face
                nickname = userInfo.nickname
                mystery = userInfo.mystery
            }
            //发送群消息
            MessageSender.sendTextMessageWithFilter(
                AudioRoomManager.roomSession?.imGroupId!!, MsgFactory
                    .serializeMsg(
                        MsgType.GIFT,
                        AudioRoomManager.roomSession?.roomId!!,
                        "",
                        (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo,
                        recipientUser,
                        null,
                        giftBean
                    ), null
            )
        }
    }

    // Maps each selected user's type to that user's id
    private fun buildUserIdsJson(list: List<UserInfo>): String {
        // JSONObject.put replaces an existing key, so two selected users with the same type leave
        // only the later id. For example, users 11 and 12, both of type 1, give {"1":12}.
        val json = JSONObject()
        for (userInfo in list) {
            if (userInfo.isSelected) {
                try {
                    // isSelected is checked again here, so unselected users are left out even when
                    // the caller did not filter the list.
                    json.put(userInfo.type.toString(), userInfo.user_id)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
        return json.toString()
    }

    /**
     * Sends a lucky gift to userList[0] only, and both callers ensure there is one recipient. The
     * endpoint depends on two tests, roomType 2 or not and gift.price equal to 1 or not, giving
     * four requests that take the same arguments.
     */
    private fun sendLuckyGift(
        giftNum: Int,
        userList: List<UserInfo>,
        gift: GiftItemBean,
        onSendGiftListener: GiftSendListener,
        kind: Int,
    ) {
        launchSendGift({
            var luckyGiftInfo: GiftLuckBean? = null
            luckyGiftInfo = if (AudioRoomManager.roomSession!!.roomType == 2) {
                // Inside roomType 2, price 1 calls sendNewLuckyGift and any other price calls
                // sendRadioLuckyGift2.
                if (gift.price == 1) {
                    getRepo(GiftService::class.java).sendNewLuckyGift(
                        UserSession.getLoginToken(),
                        userList[0].type.toString(),
                        UserSession.getUid(),
                        userList[0].uid,
                        gift.id.toString(),
                        AudioRoomManager.roomSession!!.roomId,
                        giftNum.toString(),
                        kind.toString()
                    )
                } else {
                    getRepo(GiftService::class.java).sendRadioLuckyGift2(
                        UserSession.getLoginToken(),
                        userList[0].type.toString(),
                        UserSession.getUid(),
                        userList[0].uid,
                        gift.id.toString(),
                        AudioRoomManager.roomSession!!.roomId,
                        giftNum.toString(),
                        kind.toString()
                    )
                }
            } else {
                // Outside roomType 2, price 1 calls sendRadioLuckyGiftLittle and any other price
                // calls sendRadioLuckyGift.
                if (gift.price == 1) {
                    getRepo(GiftService::class.java).sendRadioLuckyGiftLittle(
                        UserSession.getLoginToken(),
                        userList[0].type.toString(),
                        UserSession.getUid(),
                        userList[0].uid,
                        gift.id.toString(),
                        AudioRoomManager.roomSession!!.roomId,
                        giftNum.toString(),
                        kind.toString()
                    )
                } else {
                    getRepo(GiftService::class.java).sendRadioLuckyGift(
                        UserSession.getLoginToken(),
                        userList[0].type.toString(),
                        UserSession.getUid(),
                        userList[0].uid,
                        gift.id.toString(),
                        AudioRoomManager.roomSession!!.roomId,
                        giftNum.toString(),
                        kind.toString()
                    )
                }
            }

            // The price, is_lucky and lucky_money in the message come from the response rather
            // than the catalog gift, so the room sees the server's outcome.
            val giftBean = MsgGiftBean(
                gift.id,
                giftNum,
                gift.svg_url,
                gift.mp4_url,
                gift.icon,
                luckyGiftInfo.price,
                gift.name,
                2,
                luckyGiftInfo.is_lucky,
                luckyGiftInfo.lucky_money,
                "",
                "",
                "",
                0
            )
            val mikeBean = MikeBean()
            mikeBean.mike = luckyGiftInfo.mike
            mikeBean.own_mike = luckyGiftInfo.own_mike
            mikeBean.serial_number = luckyGiftInfo.serial_number
            sendMikeRefresh(mikeBean)
            for (recipientInfo in userList) {
                val recipientUser = UserInfo()
                with(recipientUser) {
                    user_id = recipientInfo.user_id
                    face = recipientInfo.face
                    nickname = recipientInfo.nickname
                    mystery = recipientInfo.mystery
                }

                // 显示幸运礼物视觉效果
                if (luckyGiftInfo.is_lucky > 0) {
                    GiftManager.getInstance().showLuckGift(luckyGiftInfo)
                }

                // 发送消息
                MessageSender.sendTextMessageWithFilter(
                    AudioRoomManager.roomSession?.imGroupId!!,
                    MsgFactory.serializeMsg(
                        MsgType.GIFT, AudioRoomManager.roomSession?.roomId!!, "",
                        (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo,
                        recipientUser, null, giftBean

                    ), null
                )
            }
            // The listener gets the catalog gift and the full response only after the mike refresh
            // and every message have been sent.
            onSendGiftListener.onLuckyGiftResult(gift, luckyGiftInfo)
        }, SendGiftListenerCallK(onSendGiftListener))
    }

    /**
     * Sends a kind 3 gift under giftType 1. A roomType 2 room sends only the first recipient's
     * uid; other rooms send every selected user through buildUserIdsJson.
     */
    private fun sendMultiGift(
        giftNum: Int,
        userList: List<UserInfo>,
        gift: GiftItemBean,
        onSendGiftListener: GiftSendListener,
    ) {
        launchSendGift({
            var mGiftResultBean: DiamondsBean? = null
            if (AudioRoomManager.roomSession!!.roomType == 2) {
                mGiftResultBean = getRepo(GiftService::class.java).sendRadioTreasureChest2(
                    UserSession.getLoginToken(),
                    giftNum.toString(),
                    UserSession.getUid(),
                    userList[0].uid,
                    gift.id.toString(),
                    AudioRoomManager.roomSession!!.roomId
                )
            } else {
                mGiftResultBean = getRepo(GiftService::class.java).sendBackpackGift(
                    UserSession.getLoginToken(),
                    giftNum.toString(),
                    UserSession.getUid(),
                    buildUserIdsJson(userList),
                    gift.id.toString(),
                    AudioRoomManager.roomSession!!.roomId
                )
            }
            val mikeBean = MikeBean()
            mikeBean.mike = mGiftResultBean.mike
            mikeBean.own_mike = mGiftResultBean.own_mike
            mikeBean.serial_number = mGiftResultBean.serial_number
            sendMikeRefresh(mikeBean)
            sendGiftMessages(giftNum, userList, gift)
            // The reported count is the per-recipient quantity times the number of recipients, so
            // 2 gifts to 3 users reports 6.
            onSendGiftListener.onGiftSent(giftNum * userList.size, gift, mGiftResultBean)
        }, SendGiftListenerCallO(onSendGiftListener))
    }

    /**
     * Sends a giftType 4 chest. The chat messages come from the rewards the server returns, not
     * from userList, so each reward entry produces one GIFT message with its own user, item and
     * count.
     */
    private fun sendChestGift(
        giftNum: Int,
        userList: List<UserInfo>,
        gift: GiftItemBean,
        onSendGiftListener: GiftSendListener,
    ) {
        launchSendGift({
            var chestGiftBean: ChestGiftBean? = null
            if (AudioRoomManager.roomSession!!.roomType == 2) {
                chestGiftBean = getRepo(GiftService::class.java).sendRadioTreasureChest(
                    UserSession.getLoginToken(),
                    giftNum.toString(),
                    UserSession.getUid(),
                    userList[0].uid,
                    gift.id.toString(),
                    AudioRoomManager.roomSession!!.roomId
                )
            } else {
                chestGiftBean = getRepo(GiftService::class.java).sendTreasureChest(
                    UserSession.getLoginToken(),
                    giftNum.toString(),
                    UserSession.getUid(),
                    buildUserIdsJson(userList),
                    gift.id.toString(),
                    AudioRoomManager.roomSession!!.roomId
                )
            }
            val recipients = mutableListOf<UserInfo>()
            val mikeBean = MikeBean()
            mikeBean.mike = chestGiftBean.mike
            mikeBean.own_mike = chestGiftBean.own_mike
            mikeBean.serial_number = chestGiftBean.serial_number
            sendMikeRefresh(mikeBean)
            // An empty reward list sends no gift messages, but the mike refresh above and
            // onChestGiftOpened below still run.
            for (rewardBean in chestGiftBean.reward) {
                // Only user_id, face and nickname are copied here; mystery is not set, unlike in
                // the other senders.
                val recipientUser = UserInfo()
                with(recipientUser) {
                    user_id = rewardBean.user_id
                    face = rewardBean.face
                    nickname = rewardBean.nickname
                }

                // The item fields come from the reward, while the three trailing strings hold the
                // chest gift's own svg_url, mp4_url and name, and the integer after the reward's
                // name is 4.
                val giftBean = MsgGiftBean(
                    rewardBean.id,
                    rewardBean.gift_num,
                    rewardBean.svg_url,
                    rewardBean.mp4_url,
                    rewardBean.icon,
                    rewardBean.price,
                    rewardBean.name,
                    4,
                    0,
                    0,
                    gift.svg_url,
                    gift.mp4_url,
                    gift.name,
                    0
                )
                recipients.clear()
                recipients.add(recipientUser)
                MessageSender.sendTextMessageWithFilter(
                    AudioRoomManager.roomSession?.imGroupId!!, MsgFactory
                        .serializeMsg(
                            MsgType.GIFT,
                            AudioRoomManager.roomSession?.roomId!!,
                            "",
                            (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo,
                            recipientUser,
                            null,
                            giftBean
                        ), null
                )
            }
            onSendGiftListener.onChestGiftOpened(chestGiftBean)
        }, SendGiftListenerCallE(onSendGiftListener))
    }

    /**
     * Sends a giftType 7 gift with the same flow as sendGiftToUsers. The differences are that
     * roomType 2 sends the first recipient's uid rather than user_id, and the result goes to
     * onDiamondsReceived.
     */
    private fun sendNobleGift(
        giftNum: Int,
        userList: List<UserInfo>,
        gift: GiftItemBean,
        onSendGiftListener: GiftSendListener,
    ) {
        launchSendGift({
            var mGiftResultBean: DiamondsBean? = null
            if (AudioRoomManager.roomSession!!.roomType == 2) {
                mGiftResultBean = getRepo(GiftService::class.java).sendNubleRadioGift(
                    UserSession.getLoginToken(),
                    giftNum.toString(),
                    UserSession.getUid(),
                    userList[0].uid,
                    gift.id.toString(),
                    AudioRoomManager.roomSession!!.roomId
                )
            } else {
                mGiftResultBean = getRepo(GiftService::class.java).sendNubleGift(
                    UserSession.getLoginToken(),
                    giftNum.toString(),
                    UserSession.getUid(),
                    buildUserIdsJson(userList),
                    gift.id.toString(),
                    AudioRoomManager.roomSession!!.roomId
                )
            }
            val mikeBean = MikeBean()
            mikeBean.mike = mGiftResultBean.mike
            mikeBean.own_mike = mGiftResultBean.own_mike
            mikeBean.serial_number = mGiftResultBean.serial_number
            sendMikeRefresh(mikeBean)
            sendGiftMessages(giftNum, userList, gift)
            onSendGiftListener.onDiamondsReceived(mGiftResultBean)
        }, SendGiftListenerCallM(onSendGiftListener))
    }

    /**
     * Sends a giftType 3 gift with a single request for any room type, using the first recipient's
     * user_id. It sends no mike refresh, only the gift messages, then calls onBalanceChanged with
     * the gift id.
     */
    private fun sendPlainGift(
        giftNum: Int,
        userList: List<UserInfo>,
        gift: GiftItemBean,
        onSendGiftListener: GiftSendListener,
    ) {
        launchSendGift({
            val diamondsBean = getRepo(GiftService::class.java).sendRadioGuardGift(
                UserSession.getLoginToken(),
                giftNum.toString(),
                UserSession.getUid(),
                userList[0].user_id.toString(),
                gift.id.toString(),
                AudioRoomManager.roomSession!!.roomId
            )
            sendGiftMessages(giftNum, userList, gift)
            onSendGiftListener.onBalanceChanged(gift.id, diamondsBean)
        }, SendGiftListenerCallI(onSendGiftListener))
    }


    /**
     * Buys a private gift for the user whose id is getId. It reads no room session and sends no
     * chat messages. It repeats sendGift's certification gate but not the young-model check.
     */
    fun buyGift(
        giftNum: Int,
        getId: String,
        giftId: String,
        lifeCircleCallBack: LifeCircleCallBack<DiamondsBean>,
    ) {
        if (UserSession.getUserInfo()?.certification == 1 && UserSession.getUserInfo()?.identify_status != 2) {
            toast("请完成填写防沉迷信息")
            return
        }
        launchSendGift({
            val bean = getRepo(GiftService::class.java).sendPrivateGift(
                UserSession.getLoginToken(), giftNum.toString(), UserSession.getUid(), getId, giftId
            )
            // The cached balance is updated before onSuccess, so the callback can already read the
            // new value from UserSession.
            UserSession.getGiftInfo().accountBalance = bean.balance.toLong()
            lifeCircleCallBack.onSuccess(bean)
        }, SendGiftErrorLambda(lifeCircleCallBack))
    }

    /**
     * Fetches the diamond balance and hands it to onSuccess. Unlike exchangeLuckyCoin, it passes
     * no error handler to launchCommon.
     */
    fun fetchBalance(lifeCircleCallBack: LifeCircleCallBack<DiamondsBean>) {
        launchCommon({
            getRepo(WalletRepository::class.java).getDiamonds(UserSession.getLoginToken()).let {
                lifeCircleCallBack.onSuccess(it)
            }
        })
    }

    /** 钻石兑换幸运币 (ExchageDialogDialog) */
    fun exchangeLuckyCoin(number: Int, lifeCircleCallBack: LifeCircleCallBack<BaseBean>) {
        launchCommon({
            // The second argument is always "1", and number is sent in its string form.
            val bean = getRepo(GiftService::class.java)
                .exchangeDiamondsForLucky(UserSession.getLoginToken(), "1", number.toString())
            // A null response becomes an empty BaseBean, so onSuccess never receives null.
            lifeCircleCallBack.onSuccess(bean ?: BaseBean())
        }, { lifeCircleCallBack.onError(it) })
    }

}

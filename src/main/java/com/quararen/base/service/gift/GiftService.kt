package com.quararen.base.service.gift

import com.fenrinor.datasource.b

class GiftService : b<GiftApi>() {

    suspend fun sendBackpackGift(
        token: String,
        gift_num: String,
        send_id: String,
        get_id: String,
        gift_id: String,
        room_id: String
    ) = a_4.sendBackpackGift(token, gift_num, send_id, get_id, gift_id, room_id)

    suspend fun sendRadioLuckyGift(
        token: String,
        get_mike: String,
        send_id: String,
        get_id: String,
        gift_id: String,
        room_id: String,
        gift_num: String,
        kind: String
    ) = a_4.sendNewLuckyGift(token, get_mike, send_id, get_id, gift_id, room_id, gift_num, kind)

    suspend fun sendRadioLuckyGiftLittle(
        token: String,
        get_mike: String,
        send_id: String,
        get_id: String,
        gift_id: String,
        room_id: String,
        gift_num: String,
        kind: String
    ) = a_4.sendPartyLuckyGiftLittle(
        token,
        get_mike,
        send_id,
        get_id,
        gift_id,
        room_id,
        gift_num,
        kind
    )

    suspend fun sendGift(
        token: String,
        gift_num: String,
        send_id: String,
        get_id: String,
        gift_id: String,
        room_id: String
    ) = a_4.sendGift(token, gift_num, send_id, get_id, gift_id, room_id)

    suspend fun sendTreasureChest(
        token: String,
        gift_num: String,
        send_id: String,
        get_id: String,
        gift_id: String,
        room_id: String
    ) = a_4.sendTreasureChest(token, gift_num, send_id, get_id, gift_id, room_id)

    suspend fun sendRadioTreasureChest2(
        token: String,
        gift_num: String,
        send_id: String,
        get_id: String,
        gift_id: String,
        room_id: String
    ) = a_4.sendRadioBackpackGift(token, gift_num, send_id, get_id, gift_id, room_id)


    suspend fun sendRadioLuckyGift2(
        token: String,
        get_mike: String,
        send_id: String,
        get_id: String,
        gift_id: String,
        room_id: String,
        gift_num: String,
        kind: String
    ) = a_4.sendRadioLuckyGift(token, get_mike, send_id, get_id, gift_id, room_id, gift_num, kind)

    suspend fun sendNewLuckyGift(
        token: String,
        get_mike: String,
        send_id: String,
        get_id: String,
        gift_id: String,
        room_id: String,
        gift_num: String,
        kind: String
    ) = a_4.sendRadioLuckyGiftLittle(token, get_mike, send_id, get_id, gift_id, room_id, gift_num, kind)

    suspend fun sendRadioGift(
        token: String,
        gift_num: String,
        send_id: String,
        get_id: String,
        gift_id: String,
        room_id: String
    ) = a_4.sendRadioGift(token, gift_num, send_id, get_id, gift_id, room_id)

    suspend fun sendNubleGift(
        token: String,
        gift_num: String,
        send_id: String,
        get_id: String,
        gift_id: String,
        room_id: String
    ) = a_4.sendNubleGift(token, gift_num, send_id, get_id, gift_id, room_id)

    suspend fun sendNubleRadioGift(
        token: String,
        gift_num: String,
        send_id: String,
        get_id: String,
        gift_id: String,
        room_id: String
    ) = a_4.sendNubleRadioGift(token, gift_num, send_id, get_id, gift_id, room_id)

    suspend fun sendRadioGuardGift(
        token: String,
        gift_num: String,
        send_id: String,
        get_id: String,
        gift_id: String,
        room_id: String
    ) = a_4.sendRadioGuardGift(token, gift_num, send_id, get_id, gift_id, room_id)

    suspend fun sendRadioTreasureChest(
        token: String,
        gift_num: String,
        send_id: String,
        get_id: String,
        gift_id: String,
        room_id: String
    ) = a_4.sendRadioTreasureChest(token, gift_num, send_id, get_id, gift_id, room_id)

    suspend fun getGiftList(token: String) = a_4.getGiftList(token)

    suspend fun getMyBackpack(token: String) = a_4.getMyBackpack(token)

    suspend fun getMyRadioBackpack(token: String, room_id: String) =
        a_4.getMyRadioBackpack(token, room_id)

    suspend fun getNubleGiftList(token: String, room_id: String) =
        a_4.getNubleGiftList(token, room_id)

    suspend fun sendPrivateGift(
        token: String, gift_num: String, send_id: String, get_id: String,
        gift_id: String
    ) = a_4.sendPrivateGift(token, gift_num, send_id, get_id, gift_id)


    suspend fun exchangeDiamondsForLucky(token: String, type: String, number: String) =
        a_4.exchangeDiamondsForLucky(token, type, number)


    suspend fun getLuckyRecord(token: String, page: String) = a_4.getLuckyRecord(token, page)

    suspend fun getLuckyRank(token: String, type: String) = a_4.getLuckyRank(token, type)

}

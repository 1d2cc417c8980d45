/*
 * Wraps GiftApi for callers: each suspend method forwards its arguments in order to one GiftApi
 * endpoint through the api member inherited from ApiDataSource and returns that endpoint's result
 * unchanged. Most wrappers call the GiftApi method of the same name. The lucky-gift and
 * radio-backpack wrappers call differently named endpoints, so the wrapper name alone does not
 * tell which path is hit. The class declares no fields of its own.
 */
package com.quararen.base.service.gift

import com.fenrinor.datasource.ApiDataSource

class GiftService : ApiDataSource<GiftApi>() {

    /**
     * Posts to make2010/backpack_gift_send. The radio backpack endpoint is reached only through
     * sendRadioTreasureChest2.
     */
    suspend fun sendBackpackGift(
        token: String,
        gift_num: String,
        send_id: String,
        get_id: String,
        gift_id: String,
        room_id: String
    ) = api.sendBackpackGift(token, gift_num, send_id, get_id, gift_id, room_id)

    /**
     * Calls api.sendNewLuckyGift, which posts to make2010/new_lucky_gift_send. Arguments keep
     * GiftApi's lucky order, with gift_num after room_id.
     */
    suspend fun sendRadioLuckyGift(
        token: String,
        get_mike: String,
        send_id: String,
        get_id: String,
        gift_id: String,
        room_id: String,
        gift_num: String,
        kind: String
    ) = api.sendNewLuckyGift(token, get_mike, send_id, get_id, gift_id, room_id, gift_num, kind)

    /**
     * Calls api.sendPartyLuckyGiftLittle, which posts to make2010/party_lucky_gift_send_little,
     * not the GiftApi method with this name.
     */
    suspend fun sendRadioLuckyGiftLittle(
        token: String,
        get_mike: String,
        send_id: String,
        get_id: String,
        gift_id: String,
        room_id: String,
        gift_num: String,
        kind: String
    ) = api.sendPartyLuckyGiftLittle(
        token,
        get_mike,
        send_id,
        get_id,
        gift_id,
        room_id,
        gift_num,
        kind
    )

    /**
     * Plain in-room send returning a non-null DiamondsBean from make2010/gift_send.
     */
    suspend fun sendGift(
        token: String,
        gift_num: String,
        send_id: String,
        get_id: String,
        gift_id: String,
        room_id: String
    ) = api.sendGift(token, gift_num, send_id, get_id, gift_id, room_id)

    /**
     * Posts to make2010/send_treasure_chest and returns ChestGiftBean. The radio variant is
     * sendRadioTreasureChest.
     */
    suspend fun sendTreasureChest(
        token: String,
        gift_num: String,
        send_id: String,
        get_id: String,
        gift_id: String,
        room_id: String
    ) = api.sendTreasureChest(token, gift_num, send_id, get_id, gift_id, room_id)

    /**
     * Calls api.sendRadioBackpackGift, which posts to chat2006/radio_backpack_gift_send, and so
     * returns DiamondsBean, unlike sendRadioTreasureChest, which returns ChestGiftBean.
     */
    suspend fun sendRadioTreasureChest2(
        token: String,
        gift_num: String,
        send_id: String,
        get_id: String,
        gift_id: String,
        room_id: String
    ) = api.sendRadioBackpackGift(token, gift_num, send_id, get_id, gift_id, room_id)


    /**
     * Calls api.sendRadioLuckyGift, which posts to chat2006/radio_lucky_gift_send.
     */
    suspend fun sendRadioLuckyGift2(
        token: String,
        get_mike: String,
        send_id: String,
        get_id: String,
        gift_id: String,
        room_id: String,
        gift_num: String,
        kind: String
    ) = api.sendRadioLuckyGift(token, get_mike, send_id, get_id, gift_id, room_id, gift_num, kind)

    /**
     * Calls api.sendRadioLuckyGiftLittle, which posts to new2009/radio_lucky_gift_send_little. The
     * endpoint named sendNewLuckyGift is reached through sendRadioLuckyGift instead.
     */
    suspend fun sendNewLuckyGift(
        token: String,
        get_mike: String,
        send_id: String,
        get_id: String,
        gift_id: String,
        room_id: String,
        gift_num: String,
        kind: String
    ) = api.sendRadioLuckyGiftLittle(token, get_mike, send_id, get_id, gift_id, room_id, gift_num, kind)

    /**
     * This wrapper and the next three call the GiftApi method of the same name, using sendGift's
     * six-field order.
     */
    suspend fun sendRadioGift(
        token: String,
        gift_num: String,
        send_id: String,
        get_id: String,
        gift_id: String,
        room_id: String
    ) = api.sendRadioGift(token, gift_num, send_id, get_id, gift_id, room_id)

    suspend fun sendNubleGift(
        token: String,
        gift_num: String,
        send_id: String,
        get_id: String,
        gift_id: String,
        room_id: String
    ) = api.sendNubleGift(token, gift_num, send_id, get_id, gift_id, room_id)

    suspend fun sendNubleRadioGift(
        token: String,
        gift_num: String,
        send_id: String,
        get_id: String,
        gift_id: String,
        room_id: String
    ) = api.sendNubleRadioGift(token, gift_num, send_id, get_id, gift_id, room_id)

    suspend fun sendRadioGuardGift(
        token: String,
        gift_num: String,
        send_id: String,
        get_id: String,
        gift_id: String,
        room_id: String
    ) = api.sendRadioGuardGift(token, gift_num, send_id, get_id, gift_id, room_id)

    /**
     * Posts to draw2007/send_radio_treasure_chest and returns ChestGiftBean.
     */
    suspend fun sendRadioTreasureChest(
        token: String,
        gift_num: String,
        send_id: String,
        get_id: String,
        gift_id: String,
        room_id: String
    ) = api.sendRadioTreasureChest(token, gift_num, send_id, get_id, gift_id, room_id)

    /**
     * List and backpack reads return nullable results straight from GiftApi, so null checks stay
     * with the caller.
     */
    suspend fun getGiftList(token: String) = api.getGiftList(token)

    suspend fun getMyBackpack(token: String) = api.getMyBackpack(token)

    suspend fun getMyRadioBackpack(token: String, room_id: String) =
        api.getMyRadioBackpack(token, room_id)

    suspend fun getNubleGiftList(token: String, room_id: String) =
        api.getNubleGiftList(token, room_id)

    /**
     * Private sends carry no room_id, only these five fields.
     */
    suspend fun sendPrivateGift(
        token: String, gift_num: String, send_id: String, get_id: String,
        gift_id: String
    ) = api.sendPrivateGift(token, gift_num, send_id, get_id, gift_id)


    /**
     * number is posted as text, so "100" is sent as number=100.
     */
    suspend fun exchangeDiamondsForLucky(token: String, type: String, number: String) =
        api.exchangeDiamondsForLucky(token, type, number)


    /**
     * page is a string, so callers convert page numbers; for example, page 2 is passed as "2".
     */
    suspend fun getLuckyRecord(token: String, page: String) = api.getLuckyRecord(token, page)

    suspend fun getLuckyRank(token: String, type: String) = api.getLuckyRank(token, type)

}

/*
 * Callbacks for the stages of sending a gift: start, success with count and balance, balance
 * change, chest and lucky gift outcomes, and diamonds received or deducted.
 */
package com.quararen.gift.listener;

import com.quararen.base.been.ChestGiftBean;
import com.quararen.base.been.GiftItemBean;
import com.quararen.base.been.GiftLuckBean;
import com.quararen.base.been.balance.DiamondsBean;

/**
 * 礼物发送回调
 */
public interface GiftSendListener {

    void onGiftSendStart();

    void onGiftSent(int count, GiftItemBean bean, DiamondsBean balance);

    void onBalanceChanged(int count, DiamondsBean balance);

    void onChestGiftOpened(ChestGiftBean bean);

    void onLuckyGiftResult(GiftItemBean giftBean, GiftLuckBean luckGiftVO);

    void onDiamondsReceived(DiamondsBean info);

    void onDiamondsDeducted(DiamondsBean info);

}

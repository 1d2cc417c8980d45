package com.quararen.gift.listener;

/**
 * 礼物面板事件（GiftDialog 实现）
 */
public interface GiftActionListener2 {

    void onNobleClick();

    void onRechargeClick();

    void onExchangeClick();

    void onLuckRankClick();

    void onLuckRecordClick();

    /** a send failed: not enough diamonds */
    void onInsufficientBalance();
}

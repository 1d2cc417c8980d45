/*
 * Adapter callbacks for a gift click and for refreshing the other pages.
 */
package com.quararen.gift.listener;

import com.quararen.base.been.GiftItemBean;

public interface GiftActionListener {

    void onGiftClick(GiftItemBean bean);

    void onRefresh();
}

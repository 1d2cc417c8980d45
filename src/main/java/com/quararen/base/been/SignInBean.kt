/*
 * List item for a multi-type adapter, where itemType picks the row layout and gift holds the
 * reward shown on that row.
 */
package com.quararen.base.been

import com.chad.library.adapter.base.entity.MultiItemEntity

class SignInBean(override val itemType: Int) :
    MultiItemEntity {
    /**
     * Starts as an empty Gift, so it stays non-null unless set to null.
     */
    var gift: SignatureBean.Gift? = SignatureBean.Gift()

    constructor(itemType: Int, gift: SignatureBean.Gift) : this(itemType) {
        this.gift = gift
    }

    companion object {
        /**
         * Allowed itemType values, though nothing here checks itemType against them.
         */
        const val RECEIVED = 1
        const val MISSED_SIGN = 2
        const val SIGN_IN = 3
        const val NOT_SIGNED = 4
        const val SIGN_IN_BIG_GIFT = 5
        const val NOT_SIGNED_BIG_GIFT = 6
    }
}

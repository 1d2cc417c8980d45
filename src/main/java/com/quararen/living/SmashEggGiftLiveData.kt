/*
 * Invoking this object gives a fresh MutableLiveData for ExchangeGiftBean, with no initial value.
 */
package com.quararen.living

import androidx.lifecycle.MutableLiveData
import com.quararen.base.been.ExchangeGiftBean

internal object SmashEggGiftLiveData : () -> MutableLiveData<ExchangeGiftBean> {
    override fun invoke(): MutableLiveData<ExchangeGiftBean> {
        return MutableLiveData()
    }
}

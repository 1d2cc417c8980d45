/*
 * Each invoke returns a new MutableLiveData for ExchangeBean values, with no value set.
 */
package com.quararen.living

import androidx.lifecycle.MutableLiveData
import com.quararen.base.been.ExchangeBean

internal object SmashEggExchangeLiveData: () -> MutableLiveData<ExchangeBean>{
    override fun invoke(): MutableLiveData<ExchangeBean> {
        return MutableLiveData()
    }
}

/*
 * Keeps one shared list of HatAddressBean ranges and maps a Long value to the img of a range that
 * contains it. setData replaces the whole list.
 */
package com.quararen.base.image

import com.quararen.base.been.HatAddressBean

object HatAddressCache {

    private val data : ArrayList<HatAddressBean> by lazy { arrayListOf<HatAddressBean>() }

    fun setData(bean: ArrayList<HatAddressBean>) {
        data.clear()
        data.addAll(bean)
    }

    fun getHatImage(mike: Long): String {
        var ret = ""
        if (data.isNullOrEmpty()) {
            return ret
        }
        if (mike < 1) {
            return ret
        }
        data?.let {
            // Every item is scanned, so the last matching range wins. With ranges 1..10 and 5..20,
            // a value of 7 returns the second item's img.
            it.forEach { item ->
                if (mike >= item.lower && mike <= item.upper) {
                    ret = item.img
                }
            }
        }
        return ret
    }

}

/*
 * Caches one value per urlKey in MMKV. save wraps the data with the current time in a CacheEntry,
 * serializes it to JSON, and stores it in an MMKV instance named by the MD5 of the key. load reads
 * that JSON back, deserializes it through CacheType, and applies the expiry in cacheTime
 * milliseconds.
 */
package com.fenrinor.datasource.cache

import android.text.TextUtils

import com.quararen.json.Json
import com.quararen.ut.EncryptUtil

import com.tencent.mmkv.MMKV

import java.lang.reflect.Type

class MmkvCacheProvider<R>(
    private val urlKey: String,
    private val cacheTime: Long,
    private val clazz: Type
) : CacheProvider<R>(urlKey) {

    override fun save(data: R) {
        val temp = CacheEntry(data, System.currentTimeMillis())
        MMKV.mmkvWithID(cacheKeyOf(urlKey))
            .encode("MMKVCacheProvide_$urlKey", Json.toJson(temp))
    }

    override fun load(): R? {
        val now = System.currentTimeMillis()
        val json = MMKV.mmkvWithID(cacheKeyOf(urlKey))
            .decodeString("MMKVCacheProvide_$urlKey", "")
        // A missing entry decodes to the empty default and becomes null, so it counts as a miss.
        val temp: CacheEntry<R>? =
            if (TextUtils.isEmpty(json)) null else Json.fromJson(
                json,
                CacheType.wrapType(clazz)
            )
        // 缓存时间为负数时表示永不过期
        if (cacheTime < 0) {
            return temp?.data
        }
        // Example: with cacheTime 60000 and an entry saved at 1000, a load at 50000 returns the
        // data, while a load at 61000 returns null.
        return if (temp != null && now - temp.time < cacheTime) {
            temp.data
        } else {
            null
        }
    }

    private fun cacheKeyOf(url: String): String {
        return EncryptUtil.MD5(url)
    }


    inner class CacheEntry<R>(
        val data: R?,
        val time: Long
    )


}

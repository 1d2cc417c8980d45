/*
 * Builds the reflective generic type CacheEntry<clazz> for fastjson, with CacheEntry as both raw
 * and owner type, so stored JSON deserializes its data into the requested type.
 */
package com.fenrinor.datasource.cache

import com.alibaba.fastjson.util.ParameterizedTypeImpl

import java.lang.reflect.Type

class CacheType<R> {

    companion object {

        fun buildType(clazz: Type): Type {
            val entry = MmkvCacheProvider.CacheEntry::class.java

            return ParameterizedTypeImpl(
                arrayOf(clazz),
                entry,
                entry
            )
        }

        fun wrapType(clazz: Type): Type {
            return buildType(clazz)
        }

    }
}

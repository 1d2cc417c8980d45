package com.fenrinor.datasource.cache

import f.a.a.s.h_2

import java.lang.reflect.Type

class CacheType<R> {

    companion object {

        fun buildType(clazz: Type): Type {
            val entry = MmkvCacheProvider.CacheEntry::class.java

            return h_2(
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

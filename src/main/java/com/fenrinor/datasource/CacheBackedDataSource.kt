/*
 * Gives subclasses access to an optional cache; with no provider, reads yield null and writes are
 * skipped.
 */
package com.fenrinor.datasource

import com.fenrinor.datasource.cache.CacheProvider

abstract class CacheBackedDataSource<T : Any>(
    private val cacheProvider: CacheProvider<T>?,
    ) {
        fun readCache(): T? = cacheProvider?.load()
        fun writeCache(data: T) {
            cacheProvider?.save(data)
        }

    }

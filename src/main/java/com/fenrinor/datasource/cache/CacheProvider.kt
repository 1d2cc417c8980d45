/*
 * Abstract cache: save stores a value; load returns it or null.
 */
package com.fenrinor.datasource.cache

abstract class CacheProvider<R> (private val cacheUriKey: String) {

    abstract fun load(): R?

    abstract fun save(data: R)

}

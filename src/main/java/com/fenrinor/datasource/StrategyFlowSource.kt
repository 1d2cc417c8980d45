/*
 * Turns a fetch strategy into a cold flow that reads the cache, calls the remote supplier, or
 * both, writing remote results back to the cache only under CacheFirst and Both. Nothing runs
 * until the flow is collected.
 */
package com.fenrinor.datasource

import com.fenrinor.datasource.cache.CacheProvider
import com.galmeto.annotation.FetchStrategy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class StrategyFlowSource<T : Any>(
        cacheProvider: CacheProvider<T>?,
        private val fetchStrategy: FetchStrategy?,
        private val remoteQuest: suspend () -> T,
        ) : CacheBackedDataSource<T>(cacheProvider) {
        fun observe(): Flow<T> = when (fetchStrategy) {
            // Emits nothing and completes if the cache is empty.
            FetchStrategy.OnlyCache -> flow {
                readCache()?.let { emit(it) }
            }

            FetchStrategy.OnlyRemote -> flow {
                emit(fetchRemote())
            }

            FetchStrategy.CacheFirst -> flow {
                val cached = readCache()
                if (cached != null) {
                    emit(cached)
                } else {
                    emit(fetchRemote().also { writeCache(it) })
                }
            }

            // Can emit twice: the cached value first, then the fresh remote value, which also
            // replaces the cache.
            FetchStrategy.Both -> flow {
                readCache()?.let { emit(it) }
                emit(fetchRemote().also { writeCache(it) })
            }

            // No strategy given: fetch from remote without touching the cache
            else -> flow {
                emit(fetchRemote())
            }
        }

        private suspend fun fetchRemote(): T = remoteQuest()
    }

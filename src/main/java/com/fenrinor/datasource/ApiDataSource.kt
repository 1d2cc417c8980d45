package com.fenrinor.datasource

import com.fenrinor.datasource.cache.CacheProvider
import com.galmeto.annotation.FetchStrategy
import com.quararen.renovace2.RenovaceInitializer
import kotlinx.coroutines.flow.Flow
import java.lang.reflect.ParameterizedType

/**
 * Base of the repositories over one Retrofit api interface (`class ConfigService : ApiDataSource<ConfigApi>()`).
 * The api class is read from the generic superclass.
 */
abstract class ApiDataSource<Api> {

    @Suppress("UNCHECKED_CAST")
    private val apiClass: Class<Api> by lazy {
        var type = javaClass.genericSuperclass
        while (!(type is ParameterizedType && type.rawType == ApiDataSource::class.java)) {
            type = ((if (type is ParameterizedType) type.rawType else type) as Class<*>).genericSuperclass
        }
        type.actualTypeArguments[0] as Class<Api>
    }

    // Asked each time: RenovaceInitializer keeps one service per config and rebuilds it when the config switches
    val api: Api
        get() = RenovaceInitializer.createService(apiClass)

    protected suspend fun <T> get(call: suspend Api.() -> T): T = api.call()

    protected fun <T : Any> observe(
        cacheProvider: CacheProvider<T>?,
        strategy: FetchStrategy?,
        remote: suspend Api.() -> T
    ): Flow<T> = StrategyFlowSource(cacheProvider, strategy) { api.remote() }.observe()
}

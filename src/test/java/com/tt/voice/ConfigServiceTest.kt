/*
 * Calls ConfigService through DataSourceManager's repository against the back end the rule starts,
 * with no screen involved. The first test reads the develop info for the configured domain and an
 * advert stored beforehand, checking that each field comes back as stored. The second swaps in an
 * HTTP config whose client rewrites the type query parameter after the interceptors
 * super.createClient() installs. It expects the back end's signing error code as an ApiException.
 * init rebuilds HttpHelper and switches the Renovace config, so the repository call that follows
 * goes through the changed client.
 */
package com.tt.voice

import com.fenrinor.datasource.DataSourceManager
import com.quararen.audioliving.network.codec.ParamEncryptor
import com.quararen.base.config.EnvironmentConfig
import com.quararen.base.service.appconfig.ConfigService
import com.quararen.http.AppHttpConfig
import com.quararen.http.HttpHelper
import com.quararen.renovace2.ApiException
import com.quararen.renovace2.RenovaceInitializer
import com.quararen.renovace2.h.RenovaceConfig
import com.tt.voice.backend.Backend
import com.tt.voice.testing.BackendRule
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The splash screen's two calls, made through the app's network layer against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
class ConfigServiceTest {
    @get:Rule
    val server = BackendRule()
    private val backend get() = server.backend

    // Another config, set as the Application sets its own
    private fun init(config: Class<out RenovaceConfig>) {
        // HttpHelper is rebuilt with the back end's URL and the given config class.
        // RenovaceInitializer.switchConfig then makes the next repository call use that config.
        HttpHelper.init(RuntimeEnvironment.getApplication(), backend.url(), config, true)
        RenovaceInitializer.switchConfig(config)
    }

    @Test
    fun splashCallsAnswerTheDevelopInfoAndTheStoredAdvert() = runBlocking {
        backend.state().addSplashAdvert("https://img.example/a.png", 42, "Open day", "https://web.example/a")
        val repo = DataSourceManager.getInstance().getRepository(ConfigService::class.java)

        // The domain loses its trailing slash before the request, and develop.main is compared the
        // same way.
        val develop = repo.getDevelopByUrl(EnvironmentConfig.config.domain.removeSuffix("/"))!!
        assertEquals(backend.url().removeSuffix("/"), develop.main)
        assertEquals("@TGS#lobby", develop.imBigGroupID)
        assertEquals("room_", develop.prefix)

        // single() fails unless exactly one advert comes back for type "1", namely the one added
        // above.
        val advert = repo.getAdverts("1")!!.single()
        assertEquals("https://img.example/a.png", advert.img)
        assertEquals(42, advert.room_id)
        assertEquals("Open day", advert.title)
        assertEquals("https://web.example/a", advert.url)
    }

    @Test
    fun aRequestChangedAfterSigningIsRefusedWithTheServersCode() = runBlocking {
        init(ChangedAfterSigning::class.java)
        try {
            DataSourceManager.getInstance().getRepository(ConfigService::class.java).getAdverts("1")
            // Reached only if the call returns normally instead of throwing.
            fail("expected ApiException")
        } catch (e: ApiException) {
            // The code must be Backend.SIGN_ERROR specifically, so a failure of any other kind
            // does not pass.
            assertEquals(Backend.SIGN_ERROR, e.code)
        }
    }

    /** The app's config with the `type` parameter replaced after the signer ran. */
    class ChangedAfterSigning : AppHttpConfig() {
        /**
         * Added after the interceptors super.createClient() installs, so in OkHttp's order it runs
         * after them and alters the request they have already handled.
         */
        override fun createClient(): OkHttpClient = super.createClient().newBuilder().addInterceptor { chain ->
            val url = chain.request().url().newBuilder()
                .setQueryParameter("type", ParamEncryptor.encrypt(mapOf("type" to "2"))["type"]).build()
            // Proceeds with the same request, changed only in its URL's type parameter.
            chain.proceed(chain.request().newBuilder().url(url).build())
        }.build()
    }
}

/*
 * Builds Retrofit service proxies whose base URLs come from a remote Config, all sharing one Gson
 * and two OkHttp client singletons. The endpoint URL from PreferencesRepository becomes a
 * ConfigApi, which fetches the Config. That Config supplies the base URLs for the auth, private
 * and public services, so those streams emit only after a config request succeeds. Each fetched
 * config is also stored in mConfig and used to initialise Sentry. The two clients differ only in
 * the authenticator and AuthInterceptor that AuthClient adds.
 */
package com.belvofen.webtv.client.repository

import android.content.Context
import com.belvofen.webtv.client.api.AuthApi
import com.belvofen.webtv.client.api.ConfigApi
import com.belvofen.webtv.client.api.OtaApi
import com.belvofen.webtv.client.api.PrivateApi
import com.belvofen.webtv.client.api.PublicApi
import com.belvofen.webtv.client.api.SafeTypeAdapterFactory
import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.api.entities.config.Ttl
import com.belvofen.webtv.client.repository.account.AuthAuthenticator
import com.belvofen.webtv.client.repository.account.AuthInterceptor
import com.belvofen.webtv.client.repository.interceptor.ErrorInterceptor
import com.belvofen.webtv.client.repository.interceptor.FirebasePerformanceInterceptor
import com.belvofen.webtv.client.repository.interceptor.GeoblockInterceptor
import com.belvofen.webtv.client.repository.interceptor.HeadersInterceptor
import com.belvofen.webtv.client.repository.interceptor.MediaStreamHeadersInterceptor
import com.belvofen.webtv.client.repository.system.NetworkInterceptor
import com.belvofen.webtv.client.repository.util.AndroidSingleton
import com.belvofen.webtv.client.repository.util.Tls12SocketFactory
import com.belvofen.webtv.client.repository.util.cache.InMemoryCacheManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.sentry.android.core.SentryAndroid
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.create
import java.lang.reflect.Modifier
import java.util.concurrent.TimeUnit

/**
 * Property initialisers run in declaration order, so configApi must be declared before config, and
 * config before the API streams that map it; otherwise they would read an uninitialised field.
 */
abstract class ApiRepository(val context: Context) {

    private val prefsRepository = PreferencesRepository.getInstance(context)

    protected val deviceRepository by lazy { DeviceRepository.getInstance(context) }

    /**
     * Holds milliseconds, starting from the default TTL in seconds; its value at construction is
     * what gets passed to InMemoryCacheManager.cache.
     */
    private var configTtl = TimeUnit.SECONDS.toMillis(Ttl.DEFAULT_CONFIG_TTL.toLong())
    /**
     * Holds an empty Config until the first fetch emits, so readers cannot assume it holds server
     * values before then.
     */
    protected var mConfig: Config = Config()

    /**
     * distinctUntilChanged builds a new Retrofit only when the endpoint URL really changes.
     * cache() shares one upstream subscription and replays every ConfigApi built so far to later
     * subscribers.
     */
    protected val configApi: Observable<ConfigApi> = prefsRepository.endpointUrl
          .subscribeOn(Schedulers.io())
          .observeOn(Schedulers.io())
          .distinctUntilChanged()
          .map { url: String ->
              val retrofit: Retrofit = Retrofit.Builder()
                    .client(NoAuthClient.getInstance(context))
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create(GSON))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .build()
              retrofit.create(ConfigApi::class.java)
          }
          .cache()

    /**
     * switchMap drops an in-flight getConfig call when a new ConfigApi arrives. firstOrError keeps
     * only the first Config, so later endpoint changes do not refetch through this chain, and an
     * upstream that completes empty ends in NoSuchElementException. The timestamp argument is
     * evaluated afresh for each request.
     */
    val config: Observable<Config> = InMemoryCacheManager.cache("config", configTtl,
        configApi.switchMap { api: ConfigApi ->
            api.getConfig(
                  deviceRepository.deviceType,
                  deviceRepository.platform,
                  deviceRepository.mac,
                  deviceRepository.uuid,
                  context.packageName,
                  "1.3.83-release",
                  System.currentTimeMillis()
            )
                  .subscribeOn(Schedulers.io())
                  .doOnNext { config ->
                      mConfig = config
                      // Runs on every emitted Config, so Sentry is initialised again with each
                      // fetched config; environment falls back to a fixed name when the config
                      // leaves it null.
                      SentryAndroid.init(context) {
                          it.dsn = config.stb.sentry.dsn
                          it.environment = config.stb.sentry.environment ?: "profoxyFtv"
                          it.isAttachScreenshot = config.stb.sentry.screenshotsEnabled()
                          it.tracesSampleRate = config.stb.sentry.tracesSampleRate
                          it.sampleRate = config.stb.sentry.sampleRate
                          it.isEnableUserInteractionTracing = config.stb.sentry.isInteractionTracing
                      }
                  }
        }
              .firstOrError()
              .doOnSuccess { config ->
                  configTtl = (config.cache.ttl.config)
              }
    ).subscribeOn(Schedulers.io())

    /**
     * Without JvmName, this function and the getter generated for the config property would both
     * compile to getConfig() and clash on the JVM.
     */
    @JvmName("configObservable")
    fun getConfig(): Observable<Config> = config

    /**
     * Each emitted Config yields a new Retrofit. config.api!! throws when the config has no api
     * section, and map turns that throw into onError for the subscriber. This stream uses the
     * private API URL on NoAuthClient.
     */
    protected val authApi = config.map { config ->
        Retrofit.Builder()
              .client(NoAuthClient.getInstance(context))
              .baseUrl(config.api!!.privateApi.url)
              .addConverterFactory(GsonConverterFactory.create(GSON))
              .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
              .build()
              .create(AuthApi::class.java)
    }

    /**
     * This has the same URL and interface as privateApiNoAuth, but it is the only one of the four
     * config streams on AuthClient, so its calls pass through AuthInterceptor and
     * AuthAuthenticator.
     */
    protected val privateApi = config.map { config ->
        Retrofit.Builder()
              .client(AuthClient.getInstance(context))
              .baseUrl(config.api!!.privateApi.url)
              .addConverterFactory(GsonConverterFactory.create(GSON))
              .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
              .build()
              .create(PrivateApi::class.java)
    }
    protected val publicApi: Observable<PublicApi> = config.map { config ->
        Retrofit.Builder()
              .client(NoAuthClient.getInstance(context))
              .baseUrl(config.api!!.publicApi.url)
              .addConverterFactory(GsonConverterFactory.create(GSON))
              .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
              .build()
              .create(PublicApi::class.java)
    }

    /**
     * Requests made through this stream carry neither AuthInterceptor nor the authenticator,
     * although the interface and URL match privateApi.
     */
    protected val privateApiNoAuth = config.map { config ->
        Retrofit.Builder()
              .client(NoAuthClient.getInstance(context))
              .baseUrl(config.api!!.privateApi.url)
              .addConverterFactory(GsonConverterFactory.create(GSON))
              .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
              .build()
              .create(PrivateApi::class.java)
    }

    private inline fun <reified T : Any> getApi(baseUrl: String?, auth: Boolean): T {
        val retrofit: Retrofit = Retrofit.Builder()
              .client(if (auth) AuthClient.getInstance(context) else NoAuthClient.getInstance(context))
              .baseUrl(baseUrl)
              .addConverterFactory(GsonConverterFactory.create(GSON))
              .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
              .build()
        return retrofit.create(T::class.java)
    }

    /**
     * Builds a new Retrofit on every call for whatever URL the caller passes, independent of the
     * fetched config, always on NoAuthClient.
     */
    protected fun getOtaApi(baseUrl: String): OtaApi {
        val retrofit: Retrofit = Retrofit.Builder()
              .client(NoAuthClient.getInstance(context))
              .baseUrl(baseUrl)
              .addConverterFactory(GsonConverterFactory.create(GSON))
              .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
              .build()
        return retrofit.create(OtaApi::class.java)
    }

    companion object {
        /**
         * Level NONE makes this interceptor log nothing; both clients share this one instance and
         * add it last.
         */
        private val loggingInterceptor = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.NONE
        }
        /**
         * The date pattern separates hours, minutes and seconds with hyphens rather than colons.
         * Transient and static fields are skipped, and setLenient relaxes JSON syntax checks while
         * parsing.
         */
        val GSON: Gson = GsonBuilder()
              .setDateFormat("yyyy-MM-dd'T'HH-mm-ss.SSS'Z'")
              .excludeFieldsWithModifiers(Modifier.TRANSIENT, Modifier.STATIC)
              .registerTypeAdapterFactory(SafeTypeAdapterFactory())
              .setLenient()
              .create()

        /**
         * Both clients get a 10 MiB (10 * 1024 * 1024 bytes) response cache in cacheDir.
         * callTimeout caps the whole call, retries included, at one minute. Application
         * interceptors run in the order added, so GeoblockInterceptor, added after ErrorInterceptor,
         * sees an error response before ErrorInterceptor throws it. OkHttp requires HTTP_1_1 in the
         * protocol list.
         */
        private fun getBaseClientBuilder(context: Context): OkHttpClient.Builder {
            val builder = OkHttpClient.Builder()
                  .cache(Cache(context.cacheDir, (10 * 1024 * 1024).toLong()))
                  .connectTimeout(1, TimeUnit.MINUTES)
                  .writeTimeout(1, TimeUnit.MINUTES)
                  .readTimeout(1, TimeUnit.MINUTES)
                  .callTimeout(1, TimeUnit.MINUTES)
                  .addInterceptor(MediaStreamHeadersInterceptor())
                  .addInterceptor(NetworkInterceptor())
                  .protocols(listOf(Protocol.HTTP_1_1, Protocol.HTTP_2))
            // AuthClient and NoAuthClient extend the builder returned here, so any interceptor
            // they add runs after GeoblockInterceptor on the request path.
            return Tls12SocketFactory.enableTls12OnPreLollipop(builder
                  .addInterceptor(HeadersInterceptor(context))
                  .addInterceptor(FirebasePerformanceInterceptor())
                  .addInterceptor(ErrorInterceptor())
                  .addInterceptor(GeoblockInterceptor(context)))
        }

        /**
         * OkHttp calls the authenticator when a response is 401 to build a retried request.
         * AuthInterceptor comes after the shared interceptors, so it sees each request after
         * HeadersInterceptor has handled it.
         */
        object AuthClient : AndroidSingleton<OkHttpClient>() {
            override fun onCreateInstance(context: Context): OkHttpClient = getBaseClientBuilder(context)
                  .authenticator(AuthAuthenticator.getInstance(context))
                  .addInterceptor(AuthInterceptor(context))
                  .addInterceptor(loggingInterceptor)
                  .build()
        }

        object NoAuthClient : AndroidSingleton<OkHttpClient>() {
            override fun onCreateInstance(context: Context): OkHttpClient = getBaseClientBuilder(context)
                  .addInterceptor(loggingInterceptor)
                  .build()
        }
    }

}

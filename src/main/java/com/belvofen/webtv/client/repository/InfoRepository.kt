/*
 * Builds reactive streams for service information: the public IP from the private API without
 * auth, the API version from the public API, OTA update info from a URL picked by the stored
 * channel, and a polling stream of content limits. Each stream starts from ApiRepository's API or
 * config observables and subscribes on the io scheduler. The OTA lookup combines the stored
 * channel id with config and uses only the first pair, so later changes do not re-run it. Content
 * status posts to a device-online endpoint at the configured interval through its own OkHttp
 * client and maps every outcome to ContentLimits, with -1 for anything but a device-limit refusal.
 */
package com.belvofen.webtv.client.repository

import android.content.Context
import android.net.Uri
import android.os.Build
import com.belvofen.webtv.client.api.entities.common.ContentInfo
import com.belvofen.webtv.client.api.entities.common.ContentLimits
import com.belvofen.webtv.client.api.entities.common.OtaInfo
import com.belvofen.webtv.client.api.entities.common.Version
import com.belvofen.webtv.client.repository.account.AuthInterceptor
import com.belvofen.webtv.client.repository.interceptor.HeadersInterceptor
import com.belvofen.webtv.client.repository.util.AndroidSingleton
import com.belvofen.webtv.client.repository.util.toJSONOblect
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class InfoRepository(context: Context) : ApiRepository(context) {

    /**
     * Supplies otaChannelId, the stream that selects which configured OTA channel is used.
     */
    private val preferencesRepository = PreferencesRepository.getInstance(context)

    /**
     * Because of switchMap, a new private API instance from upstream cancels any pending IP
     * request and starts a fresh one.
     */
    val publicIp: Observable<String> = privateApiNoAuth
            .observeOn(Schedulers.io())
            .switchMap { privateApi -> privateApi.getPublicIp().map { it.ip } }
            .subscribeOn(Schedulers.io())

    val apiVersion: Observable<Version> = publicApi
            .observeOn(Schedulers.io())
            .switchMap { publicApi -> publicApi.getVersion() }
            .subscribeOn(Schedulers.io())

    /**
     * firstOrError makes this a one-shot call; if a source completes before both have emitted, it
     * fails with NoSuchElementException instead of emitting.
     */
    val otaInfo: Single<OtaInfo> = Observables.combineLatest(preferencesRepository.otaChannelId, config)
            .firstOrError()
            .flatMap { pair ->
                val channel = pair.second.ota.android.channels
                        .find { it.id == pair.first }
                // If no channel has the stored id, or that channel's url is blank, the global
                // otaUrl is used instead.
                var otaUrlString = channel?.url ?: ""
                if (otaUrlString.isBlank()) {
                    otaUrlString = pair.second.ota.android.otaUrl
                }

                val otaUrl = Uri.parse(otaUrlString)
                // Only scheme, host and port are kept; any query in the configured URL is
                // dropped.
                val baseUrl = "${otaUrl.scheme}://${otaUrl.authority}"
                val basePath = "${otaUrl.path}${context.packageName}"
                val otaApi = getOtaApi(baseUrl)

                // The result is passed through copyWithBaseUrl with the same base and path used
                // for this request.
                return@flatMap otaApi.getOtaInfo("$basePath/update.json",
                        deviceRepository.deviceType,
                        deviceRepository.platform,
                        Build.BRAND,
                        Build.MODEL,
                        "Android ${Build.VERSION.RELEASE}",
                        deviceRepository.ethernetMac,
                        deviceRepository.wifiMac,
                        10383999,
                        deviceRepository.signatureHash)
                        .map { it.copyWithBaseUrl(baseUrl + basePath) }
            }
            .subscribeOn(Schedulers.io())

    /**
     * This client is used only by getContentStatus; it adds the header and auth interceptors
     * itself because it bypasses the Retrofit APIs, and it logs at BASIC level.
     */
    private val client = OkHttpClient.Builder()
            .addInterceptor(HeadersInterceptor(context))
            .addInterceptor(AuthInterceptor(context))
            .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
            .build()

    fun getContentStatus(contentInfo: ContentInfo): Observable<ContentLimits> {
        // Polling stops once no subscriber is left
        val subscribersCount = AtomicInteger(0)

        // switchMap means a new config cancels the current polling and restarts it with the new
        // interval and private API URL.
        val observable = this.config
                .switchMap { config ->
                    val limits = config.limits
                    // A missing or disabled limits block, or a non-positive interval, yields one
                    // ContentLimits(-1) and no polling.
                    if (limits != null && limits.isEnabled && limits.interval > 0L) {
                        // An initial delay of 0 fires the first check at once, then once every
                        // interval seconds.
                        return@switchMap Observable.interval(0, limits.interval, TimeUnit.SECONDS)
                                .takeWhile { subscribersCount.get() > 0 }
                                .observeOn(Schedulers.io())
                                .map {
                                    val url = "${config.api.privateApi.url}/client/api/customer/device/online?contentId=${contentInfo.contentId}&contentType=${contentInfo.contentType}"
                                    val request = Request.Builder()
                                            .post(ByteArray(0).toRequestBody(null, 0))
                                            .url(url)
                                            .build()

                                    // Network failures become null and are handled like any
                                    // response other than 403.
                                    val response = try {
                                        client.newCall(request).execute()
                                    } catch (t: Throwable) {
                                        null
                                    }
                                    // Only a 403 response body is read; other responses reaching
                                    // the else branch are closed there.
                                    if (response != null && response.code == HttpURLConnection.HTTP_FORBIDDEN) {
                                        val string = response.body?.string()
                                        val body = string?.toJSONOblect()
                                        var errorCode: String? = null
                                        if (body != null) {
                                            errorCode = body.optString("code").takeUnless { it.isNullOrBlank() }
                                        }
                                        // For example, a 403 body
                                        // {"code":"ExceededDeviceLimit","limits":{...}} yields the
                                        // parsed limits, while a missing limits field or a parse
                                        // failure gives ContentLimits(-1).
                                        if (errorCode == "ExceededDeviceLimit") {
                                            val rawLimits = body?.opt("limits")?.toString()
                                            if (rawLimits != null) {
                                                return@map try {
                                                    ApiRepository.GSON.fromJson(rawLimits, ContentLimits::class.java)
                                                } catch (t: Throwable) {
                                                    ContentLimits(-1)
                                                }
                                            }
                                            ContentLimits(-1)
                                        } else {
                                            ContentLimits(-1)
                                        }
                                    } else {
                                        response?.close()
                                        ContentLimits(-1)
                                    }
                                }
                    }

                    return@switchMap Observable.just(ContentLimits(-1))
                }
                .distinctUntilChanged()
                .doOnDispose { subscribersCount.decrementAndGet() }

        // doOnSubscribe is applied outermost, so the count is raised while the subscription is
        // being set up, before config emits, and takeWhile sees a positive count on the first
        // tick.
        return observable.doOnSubscribe { subscribersCount.incrementAndGet() }
    }

    // Accessor forms that callers use.
    @JvmName("publicIpOf") fun getPublicIp() = publicIp
    /**
     * These JvmName values prevent a JVM signature clash with the getPublicIp() and
     * getApiVersion() getters generated for the properties above.
     */
    @JvmName("apiVersionOf") fun getApiVersion() = apiVersion

    companion object : AndroidSingleton<InfoRepository>() {
        /**
         * The AndroidSingleton base calls this when it needs to create an instance.
         */
        override fun onCreateInstance(context: Context): InfoRepository {
            return InfoRepository(context)
        }
    }
}

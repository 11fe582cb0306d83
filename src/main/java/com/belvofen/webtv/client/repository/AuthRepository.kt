/*
 * Wraps the authentication and registration endpoints as RxJava streams for this device. Each call
 * takes the API client emitted by authApi (publicApi for cities) and sends the device identity
 * with it: uuid, type, platform, serial and mac from deviceRepository, plus Build.BRAND and
 * Build.MODEL. Most login calls keep only the first token through firstOrError and log the login
 * with AnalyticsTracker on success. The code and OTP logins poll on HTTP 408 with growing waits
 * until Account reports a login. signUpEmail can chain a customer update and caching before it
 * stores the Account, and logOut clears the database before it clears the Account.
 */
package com.belvofen.webtv.client.repository

import android.content.Context
import android.os.Build
import androidx.annotation.CheckResult
import androidx.annotation.WorkerThread
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.auth.AuthMethod
import com.belvofen.webtv.client.api.entities.auth.AuthToken
import com.belvofen.webtv.client.api.entities.auth.AuthorizationCode
import com.belvofen.webtv.client.api.entities.auth.OtherDeviceAuthRequest
import com.belvofen.webtv.client.api.entities.auth.OtherDeviceAuthResponse
import com.belvofen.webtv.client.api.entities.auth.SignInMethod
import com.belvofen.webtv.client.api.entities.auth.SignUpMethod
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.api.entities.customer.device.DeviceType
import com.belvofen.webtv.client.api.entities.dictionary.City
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker
import com.belvofen.webtv.client.repository.database.AppDatabase
import com.belvofen.webtv.client.repository.util.AndroidSingleton
import com.belvofen.webtv.client.repository.util.ApiException
import com.belvofen.webtv.client.repository.util.cache.InMemoryCacheManager
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit

class AuthRepository(context: Context) : ApiRepository(context) {

    /**
     * Repeats the query whenever authApi emits a client, and switchMapSingle drops a pending
     * request once a newer client arrives. Sign-in and sign-up methods are concatenated into one
     * list, and distinctUntilChanged suppresses a list equal to the previous one.
     */
    val authMethods: Observable<List<AuthMethod>> =
        authApi.switchMapSingle {
            // Here platform comes before BRAND and MODEL, while the token calls pass MODEL,
            // platform, BRAND, so argument lists should not be copied between calls.
            it.getAuthMethods(
                deviceRepository.uuid,
                deviceRepository.deviceType,
                deviceRepository.platform,
                Build.BRAND,
                Build.MODEL,
                deviceRepository.serial,
                deviceRepository.mac,
            )
                .map { authMethods -> authMethods.authMethods + authMethods.signUpMethods }
        }
            .subscribeOn(Schedulers.io())
            .distinctUntilChanged()

    /**
     * Takes only the first client and sends a fresh request instead of reading the shared
     * authMethods stream, so each call hits the network. It errors if authApi completes without
     * emitting.
     */
    fun hasAuthMethod(name: String): Single<Boolean> =
        authApi.firstOrError()
            .flatMap {
                it.getAuthMethods(
                    deviceRepository.uuid,
                    deviceRepository.deviceType,
                    deviceRepository.platform,
                    Build.BRAND,
                    Build.MODEL,
                    deviceRepository.serial,
                    deviceRepository.mac,
                )
                    .map { authMethods -> authMethods.hasAuthMethod(name) }
            }

    /**
     * A blank register_country resource yields an empty list with no request. Otherwise the result
     * is the cities for that country id from the first publicApi client.
     */
    fun getCities(): Single<List<City>> {
        val countryId = context.getString(R.string.register_country)
        if (countryId.isBlank()) {
            return Single.just(emptyList())
        }
        return publicApi
            .switchMapSingle { it.getCities(countryId) }
            .firstOrError()
    }

    /**
     * Checks the response for the name held in AUTH_METHOD_QR_CODE.
     */
    fun hasQrCodeAuthMethod(): Single<Boolean> = hasAuthMethod(AUTH_METHOD_QR_CODE)

    /**
     * switchMap lets getAuthCode emit several codes per client, and a new client replaces the old
     * code stream. Equal consecutive codes are emitted once.
     */
    val authCode: Observable<AuthorizationCode> = authApi.switchMap {
        it.getAuthCode(
            deviceRepository.uuid,
            deviceRepository.deviceType,
            Build.MODEL,
            deviceRepository.platform,
            Build.BRAND,
            deviceRepository.serial,
            deviceRepository.mac,
        )
    }
        .subscribeOn(Schedulers.io())
        .distinctUntilChanged()

    /**
     * Exchanges a code for a token, polling while the server answers 408. Only the first token is
     * kept, and the login is logged once it arrives.
     */
    @WorkerThread
    fun logInWithCode(code: String): Single<AuthToken> =
        authApi.observeOn(Schedulers.io())
            .switchMap {
                // Taken per client emission, so a new client restarts the wait schedule from the
                // shortest delay.
                val beginLogin = System.currentTimeMillis()
                it.getToken(
                    code,
                    deviceRepository.uuid,
                    deviceRepository.deviceType,
                    Build.MODEL,
                    deviceRepository.platform,
                    Build.BRAND,
                    deviceRepository.serial,
                    deviceRepository.mac,
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.computation())
                    // Keeps polling on timeout, waiting longer the longer it takes, until logged in
                    .retry { e ->
                        val error = ApiException[e]
                        // ApiException[e] can be null for errors that aren't API errors, and a
                        // null code differs from 408, so those errors and every other status fail
                        // at once.
                        if (error?.code != HttpURLConnection.HTTP_CLIENT_TIMEOUT) {
                            return@retry false
                        }
                        val time = System.currentTimeMillis() - beginLogin
                        // Elapsed time picks the wait: 30 s in, the wait is 5 s; 90 s in, 10 s;
                        // 150 s in, 20 s. The ranges cover 0 to 60 s and 60 to 120 s, with the
                        // rest falling to else.
                        val retry = when (time) {
                            in 0 until TimeUnit.SECONDS.toMillis(60) -> TimeUnit.SECONDS.toMillis(5)
                            in TimeUnit.SECONDS.toMillis(60) until TimeUnit.SECONDS.toMillis(120) -> TimeUnit.SECONDS.toMillis(
                                10
                            )
                            else -> TimeUnit.SECONDS.toMillis(20)
                        }
                        // Sleeps on the thread that delivers the error, which the observeOn above
                        // puts on the computation scheduler.
                        Thread.sleep(retry)
                        // Resubscribes only while no account is logged in. Once Account reports a
                        // login, the 408 error is passed downstream as the result.
                        return@retry !Account.isLoggedIn(context)
                    }
            }
            .distinctUntilChanged()
            .firstOrError()
            .subscribeOn(Schedulers.io())
            .doOnSuccess { AnalyticsTracker.logLogin() }

    /**
     * Same polling as logInWithCode, but it sends the token together with the OTP code.
     */
    @WorkerThread
    fun logInWithOTPCode(token: String, code: String): Single<AuthToken> =
        authApi.observeOn(Schedulers.io())
            .switchMap {
                // Restarted per client emission, as in logInWithCode.
                val beginLogin = System.currentTimeMillis()
                it.getOTPToken(
                    token,
                    code,
                    deviceRepository.uuid,
                    deviceRepository.deviceType,
                    Build.MODEL,
                    deviceRepository.platform,
                    Build.BRAND,
                    deviceRepository.serial,
                    deviceRepository.mac,
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.computation())
                    // Keeps polling on timeout, waiting longer the longer it takes, until logged in
                    .retry { e ->
                        val error = ApiException[e]
                        // Null or non-408 errors end polling immediately.
                        if (error?.code != HttpURLConnection.HTTP_CLIENT_TIMEOUT) {
                            return@retry false
                        }
                        val time = System.currentTimeMillis() - beginLogin
                        // Same schedule: 5 s waits under 60 s, 10 s up to 120 s, then 20 s.
                        val retry = when (time) {
                            in 0 until TimeUnit.SECONDS.toMillis(60) -> TimeUnit.SECONDS.toMillis(5)
                            in TimeUnit.SECONDS.toMillis(60) until TimeUnit.SECONDS.toMillis(120) -> TimeUnit.SECONDS.toMillis(
                                10
                            )
                            else -> TimeUnit.SECONDS.toMillis(20)
                        }
                        Thread.sleep(retry)
                        // Polling stops once an account exists, and the timeout error then reaches
                        // the subscriber.
                        return@retry !Account.isLoggedIn(context)
                    }
            }
            .distinctUntilChanged()
            .firstOrError()
            .subscribeOn(Schedulers.io())
            .doOnSuccess { AnalyticsTracker.logLogin() }

    /**
     * Returns the first token for the email. Unlike signUpEmail, it does not call Account.set.
     */
    fun loginWithEmail(email: String): Single<AuthToken> =
        authApi.switchMap {
            it.getEmailToken(
                email,
                deviceRepository.uuid,
                deviceRepository.deviceType,
                Build.MODEL,
                deviceRepository.platform,
                Build.BRAND,
                deviceRepository.serial,
                deviceRepository.mac,
            )
        }
            .distinctUntilChanged()
            .firstOrError()
            .subscribeOn(Schedulers.io())
            .doOnSuccess { AnalyticsTracker.logLogin() }

    /**
     * Empty strings are sent for email and phone when they are omitted. The return type is
     * inferred from getVoucherToken after firstOrError.
     */
    fun logInWithVoucher(voucher: String, email: String = "", phone: String = "") =
        authApi.switchMap {
            it.getVoucherToken(
                voucher,
                email,
                phone,
                deviceRepository.uuid,
                deviceRepository.deviceType,
                Build.MODEL,
                deviceRepository.platform,
                Build.BRAND,
                deviceRepository.serial,
                deviceRepository.mac,
            )
        }
            .distinctUntilChanged()
            .firstOrError()
            .subscribeOn(Schedulers.io())
            .doOnSuccess { AnalyticsTracker.logLogin() }

    /**
     * Fills a new OtherDeviceAuthRequest with this device's identity and sends it with the stored
     * account token. Account.get is nullable, so the token is null when no account is stored.
     */
    fun getAuthDataForOtherDevice(): Single<OtherDeviceAuthResponse> =
        authApi
            .firstOrError()
            .flatMap {
                val request = OtherDeviceAuthRequest()
                request.device.uuid = deviceRepository.uuid
                request.device.type = deviceRepository.deviceType
                request.device.model = Build.MODEL
                request.device.platform = deviceRepository.platform
                request.device.brand = Build.BRAND
                request.device.serial = deviceRepository.serial
                request.device.mac = deviceRepository.mac
                it.getAuthCodeForOtherDevice(
                    Account.get(context)?.token,
                    request
                )
            }

    /**
     * A non-null deviceType overrides the repository's own type. The account token is null when no
     * account is stored.
     */
    fun refreshToken(refreshToken: String, deviceType: DeviceType?): Single<AuthToken> {
        return authApi.flatMap {
            val account = Account.get(context)
            it.refreshToken(
                account?.token,
                refreshToken,
                deviceRepository.uuid,
                deviceType ?: deviceRepository.deviceType,
                Build.MODEL,
                deviceRepository.platform,
                Build.BRAND,
                deviceRepository.serial,
                deviceRepository.mac,
            )
        }.firstOrError()
    }

    /**
     * Every field defaults to null and is passed through unchanged. authToken is an explicit
     * argument so signUpEmail can use a token that is not yet stored in Account.
     */
    @Suppress("LongParameterList")
    @CheckResult
    fun updateCustomer(
        authToken: String? = null,
        title: String? = null,
        firstName: String? = null,
        lastName: String? = null,
        middleName: String? = null,
        prefix: String? = null,
        suffix: String? = null,
        billingAddress: String? = null,
        billingAddressCity: String? = null,
        billingAddressZip: String? = null,
        billingAddressCountry: String? = null,
        billingAddressState: String? = null,
        address: String? = null,
        addressCity: String? = null,
        addressZip: String? = null,
        addressCountry: String? = null,
        addressState: String? = null
    ): Single<Customer> {
        return authApi
            .switchMapSingle {
                it.updateCustomer(
                    authToken,
                    title,
                    firstName,
                    lastName,
                    middleName,
                    prefix,
                    suffix,
                    billingAddress,
                    billingAddressCity,
                    billingAddressZip,
                    billingAddressCountry,
                    billingAddressState,
                    address,
                    addressCity,
                    addressZip,
                    addressCountry,
                    addressState,
                )
            }
            .firstOrError()
            .subscribeOn(Schedulers.io())
    }

    /**
     * Registers, and when a city is given, fills both the billing and home address city, country
     * and state. It then caches the returned customer before handing back the original token. A
     * failure in the update or the config read fails the whole Single, so no Account is stored.
     */
    @Suppress("NestedBlockDepth", "RedundantLambdaArrow")
    @CheckResult
    fun signUpEmail(email: String, password: String, city: City? = null): Single<AuthToken> =
        authApi.switchMapSingle {
            // Password goes before email here, the reverse of this method's own parameters.
            it.signUpEmail(
                password,
                email,
                deviceRepository.uuid,
                deviceRepository.deviceType,
                Build.MODEL,
                deviceRepository.platform,
                Build.BRAND,
                deviceRepository.serial,
                deviceRepository.mac,
            )
        }
            .distinctUntilChanged()
            .firstOrError()
            .subscribeOn(Schedulers.io())
            .flatMap { authToken ->
                if (city == null) {
                    Single.just(authToken)
                } else {
                    // The header value joins tokenType and accessToken with a space; for example,
                    // tokenType "Bearer" and accessToken "abc" give "Bearer abc".
                    updateCustomer(
                        authToken = "${authToken.tokenType} ${authToken.accessToken}",
                        billingAddressCity = city.name,
                        billingAddressCountry = city.country,
                        billingAddressState = city.region,
                        addressCity = city.name,
                        addressCountry = city.country,
                        addressState = city.region
                    ).flatMap { customer ->
                        getConfig()
                            .firstOrError()
                            .map { config ->
                                config.cache.ttl.account to Single.just(customer)
                            }
                            .doOnSuccess {
                                // Caches a Single wrapping the customer under the "customer" key,
                                // with the TTL from config.cache.ttl.account.
                                InMemoryCacheManager.cache("customer", it.first, it.second)
                            }
                            .map {
                                // The chain yields the sign-up token, not the customer.
                                authToken
                            }
                    }
                }
            }
            .doOnSuccess {
                AnalyticsTracker.logLogin()
                // Stored only after the whole chain succeeds, including the optional customer
                // update.
                Account.set(context, Account(it))
            }

    /**
     * Same pattern as the email login: first token, io subscription, login logged. Account is not
     * set here.
     */
    @CheckResult
    fun logInWithPassword(userName: String, password: String): Single<AuthToken> =
        authApi.switchMap {
            it.getLoginPasswordToken(
                userName,
                password,
                deviceRepository.uuid,
                deviceRepository.deviceType,
                Build.MODEL,
                deviceRepository.platform,
                Build.BRAND,
                deviceRepository.serial,
                deviceRepository.mac,
            )
        }
            .distinctUntilChanged()
            .firstOrError()
            .subscribeOn(Schedulers.io())
            .doOnSuccess { AnalyticsTracker.logLogin() }

    @CheckResult
    fun logOut(): Completable = Completable.fromCallable {
        // Local data is cleared while the account is still stored; the account is removed only
        // after the clearing returns.
        AppDatabase.clearAfterLogOut(context)
        Account.set(context, null)
    }.subscribeOn(Schedulers.io())

    /**
     * Pairs sign-in and sign-up method lists under separate fields.
     */
    data class AuthMethods(
        val signInMethods: List<SignInMethod>,
        val signUpMethods: List<SignUpMethod>,
    )

    /**
     * A single repository instance, created from a Context by AndroidSingleton.
     */
    // Accessor forms that callers use.
    val cities: Single<List<City>> @JvmName("citiesValue") get() = getCities()
    /**
     * Each read builds a new Single. The JvmName keeps this getter from clashing on the JVM with
     * the getAuthDataForOtherDevice function, and with getCities for cities above.
     */
    val authDataForOtherDevice: Single<OtherDeviceAuthResponse> @JvmName("authDataForOtherDeviceValue") get() = getAuthDataForOtherDevice()
    /**
     * Returns the shared authMethods Observable rather than a new request. The JvmName avoids a
     * clash with that property's own JVM getter name.
     */
    @JvmName("authMethodsOf") fun getAuthMethods() = authMethods
    /**
     * Same renaming for authCode. Each call returns the same stream instance.
     */
    @JvmName("authCodeOf") fun getAuthCode() = authCode

    /**
     * Instances are provided through AndroidSingleton, which calls onCreateInstance with a
     * Context.
     */
    companion object : AndroidSingleton<AuthRepository>() {

        /**
         * Method name compared by hasAuthMethod when hasQrCodeAuthMethod is called.
         */
        const val AUTH_METHOD_QR_CODE = "QR_CODE"

        override fun onCreateInstance(context: Context) = AuthRepository(context)
    }
}

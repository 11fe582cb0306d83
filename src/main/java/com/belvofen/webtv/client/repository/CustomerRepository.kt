/*
 * Exposes the signed-in customer's account data as RxJava streams, along with one-shot operations
 * that change it: the customer record, the service provider, local profiles and subscriptions.
 * Remote values come from the publicApi, privateApi and config streams inherited from
 * ApiRepository. The customer and the service provider go through InMemoryCacheManager with
 * per-value TTLs taken from config. The service provider also falls back to a Base64-encoded JSON
 * copy kept in shared preferences. Profiles come from profilesDao, and the selected profile id is
 * kept in PreferencesRepository. An hourly subscriptions stream clears the whole in-memory cache
 * when its chosen active subscription changes, and the active, expiring and expired lists are
 * filters over that stream.
 */
package com.belvofen.webtv.client.repository

import android.content.Context
import android.util.Base64
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.api.entities.customer.Subscription
import com.belvofen.webtv.client.api.entities.customer.SubscriptionStatus
import com.belvofen.webtv.client.api.entities.productsservices.serviceprovider.ServiceProvider
import com.belvofen.webtv.client.modern.model.data.DefaultServiceProvider
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.repository.database.AppDatabase
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.repository.util.AndroidSingleton
import com.belvofen.webtv.client.repository.util.ApiException
import com.belvofen.webtv.client.repository.util.cache.InMemoryCacheManager
import com.belvofen.webtv.client.simple.util.Nullable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import io.sentry.Sentry
import io.sentry.protocol.User
import java.util.Date
import java.util.concurrent.TimeUnit

@Suppress("EXPERIMENTAL_API_USAGE")
class CustomerRepository(context: Context) : ApiRepository(context) {

    private val dataBase = AppDatabase.getInstance(context)
    internal val preferences = PreferencesRepository.getInstance(context)

    /**
     * Requests renewal info again each time publicApi emits a new instance, and moves downstream
     * work to the IO scheduler.
     */
    val renewalInfo = publicApi
        .switchMap { it.getRenewalInfo() }
        .observeOn(Schedulers.io())

    /**
     * This preferences file holds only the encoded service provider copy, under the key used by
     * the two helpers below.
     */
    private val serviceProviderPrefs = context.getSharedPreferences("service_provider", Context.MODE_PRIVATE)

    /**
     * Emits the service provider for each config and publicApi pair, caching the fetch for
     * config.cache.ttl.serviceProvider and persisting every fresh result. Any error ends the
     * upstream and emits the persisted copy instead, or DefaultServiceProvider when that copy is
     * absent or cannot be decoded.
     */
    val serviceProvider = config
        .switchMap { config ->
            publicApi
                .switchMap {
                    val single = it.getServiceProvider().firstOrError()
                        .doOnSuccess {
                            setCachedServiceProvider(it)
                        }
                    InMemoryCacheManager.cache("service-provider", config.cache.ttl.serviceProvider, single)
                }
        }
        .onErrorReturn { getCachedServiceProvider() ?: DefaultServiceProvider(context) }

    /**
     * Base64-decodes the stored string and parses it as JSON. A missing or blank value yields
     * null, and so does any decode or parse exception caught by runCatching.
     */
    private fun getCachedServiceProvider(): ServiceProvider? {
        return runCatching {
            val string = serviceProviderPrefs.getString("serviceProvider", null)
            if (!string.isNullOrBlank()) {
                GSON.fromJson(String(Base64.decode(string, Base64.DEFAULT)), ServiceProvider::class.java)
            } else null
        }.getOrNull()
    }

    /**
     * Stores the provider as Base64 of its JSON bytes, the format getCachedServiceProvider reads
     * back, while null removes the key. apply() writes asynchronously.
     */
    private fun setCachedServiceProvider(value: ServiceProvider?) {
        with(serviceProviderPrefs.edit()) {
            if (value == null) remove("serviceProvider")
            else putString("serviceProvider", GSON.toJson(value).toByteArray().let { Base64.encodeToString(it, Base64.DEFAULT) })
            apply()
        }
    }

    /**
     * While logged out, emits an ApiException with code 403, which ends this stream. When logged
     * in, fetches the customer through the cache for config.cache.ttl.account and sets the Sentry
     * user to the customer's id and email on each successful fetch.
     */
    val customer = Account.isLoggedInObservable(context)
        .switchMap { isLoggedIn ->
            if (!isLoggedIn) Observable.error<Customer>(ApiException(context.getString(R.string.not_authenticated), 403))
            else config.switchMap { config ->
                privateApi.switchMap {
                    val single = it.customer.firstOrError()
                        .doOnSuccess {
                            Sentry.setUser(User().apply {
                                id = it.id
                                email = it.email
                            })
                        }
                    InMemoryCacheManager.cache("customer", config.cache.ttl.account, single)
                }
            }
        }

    /**
     * When the resource flag disables profiles, the list is fixed to the single Profile.DEFAULT
     * and the database is never queried.
     */
    val profiles = if (context.resources.getBoolean(R.bool.profiles_enabled)) {
        dataBase.profilesDao.getAllProfiles()
            .subscribeOn(Schedulers.io())
            .toObservable()
    } else Observable.just(listOf(Profile.DEFAULT))

    /**
     * Follows currentProfileId and queries the DAO again whenever it changes; an id with no
     * matching row emits an empty Nullable.
     */
    val currentProfile = if (context.resources.getBoolean(R.bool.profiles_enabled)) {
        preferences.currentProfileId.switchMap { getProfile(it) }
    } else Observable.just(Nullable(Profile.DEFAULT))

    /**
     * True when no profile is selected, when the list is empty, or when the current profile's
     * parentalRestrictions is at least the highest in the list. Example: with restrictions 3 and 7
     * in the list, a current value of 3 gives false and 7 gives true.
     */
    val canManageProfiles = Observable
        .combineLatest(
            profiles,
            currentProfile,
            BiFunction { list: List<Profile>, current: Nullable<Profile> ->
                val value = current.value
                if (value == null) true
                else list.maxByOrNull { it.parentalRestrictions }
                    ?.let { value.parentalRestrictions >= it.parentalRestrictions }
                    ?: true
            }
        )

    /**
     * True while the DAO's count of profiles with PG rating enabled is above zero; a count of 0
     * maps to false.
     */
    val isPgRatingEnabled = dataBase.profilesDao.getProfilesWithPgRatingEnabledCount()
        .subscribeOn(Schedulers.io())
        .map { it > 0 }
        .toObservable()

    /**
     * Emits nothing while logged out. When logged in, it fetches at once and then every hour, and
     * switchMapSingle drops a pending fetch when the next tick arrives. shortestSubscription is
     * declared inside the lambda, so it restarts as null on each login.
     */
    internal val subscriptions: Observable<List<Subscription>> = Account.isLoggedInObservable(context)
        .switchMap { isAuthenticated ->
            var shortestSubscription: String? = null
            if (!isAuthenticated) Observable.empty<List<Subscription>>()
            else Observable.interval(0, 1, TimeUnit.HOURS)
                .switchMapSingle { getSubscriptions() }
                .subscribeOn(Schedulers.io())
                .doOnNext { list ->
                    val shortest = list.asSequence()
                        .filter { it.status == SubscriptionStatus.ACTIVE }
                        .sortedByDescending { subs -> subs.expires.time }
                        .firstOrNull() ?: return@doOnNext
                    // Invalidate cached content whenever the selected subscription changes
                    if (shortestSubscription != shortest.id && shortest.expires.after(Date())) {
                        // The selected subscription is the active one that expires last, and a
                        // change counts only while its expiry is still in the future. Example:
                        // with active subscriptions expiring in 2 and 10 days, the 10-day one is
                        // selected; if a later poll no longer has it, the 2-day one is selected
                        // and the cache is cleared.
                        InMemoryCacheManager.invalidate()
                        // Recorded only after invalidating, so the same subscription on the next
                        // hourly poll does not clear the cache again.
                        shortestSubscription = shortest.id
                    }
                }
        }

    val activeSubscriptions = subscriptions.map { it.filter { it.status == SubscriptionStatus.ACTIVE } }

    /**
     * Filters again on each config emission, passing its threshold to Subscription.isExpiring;
     * only ACTIVE subscriptions can qualify.
     */
    val expiringSubscriptions = config.switchMap { c ->
        subscriptions.map { it.filter { it.status == SubscriptionStatus.ACTIVE && it.isExpiring(c.billing.notifications.expiring.threshold) } }
    }

    val expiredSubscriptions = subscriptions.map { it.filter { it.status == SubscriptionStatus.EXPIRED } }

    /**
     * Wraps the first row for the id in a Nullable, which is empty when no row matches.
     */
    fun getProfile(id: Long) =
        dataBase.profilesDao.getProfile(id)
            .subscribeOn(Schedulers.io())
            .map { Nullable(it.firstOrNull()) }
            .toObservable()

    /**
     * Reads the current profile once before deleting. If the deleted id is the selected profile,
     * the stored current id is set to -1 after the delete completes.
     */
    fun deleteProfile(id: Long) = currentProfile.firstOrError().flatMapCompletable { current ->
        dataBase.profilesDao.deleteProfile(id)
            .subscribeOn(Schedulers.io())
            .doOnComplete {
                val value = current.value
                if (value != null && id == value.id) preferences.setCurrentProfileId(-1L)
            }
    }

    /**
     * Writes the profile with the given id through insertProfile, then calls
     * deviceRepository.restart() once the write completes; a failed write skips the restart.
     */
    fun updateProfile(id: Long, name: String, iconUrl: String, parentalRestrictions: Int, requirePin: Boolean) =
        dataBase.profilesDao
            .insertProfile(Profile(id, name, iconUrl, parentalRestrictions, requirePin))
            .subscribeOn(Schedulers.io())
            .ignoreElement()
            .doOnComplete {
                deviceRepository.restart()
            }

    /**
     * Waits for one emission of the profile count, then inserts the profile with id 0 and stores
     * the id returned by insertProfile as the current profile id.
     */
    @Suppress("MagicNumber")
    fun createProfile(name: String, iconUrl: String, parentalRestrictions: Int, requirePin: Boolean) =
        Profile(0L, name, iconUrl, parentalRestrictions, requirePin)
            .let { profile ->
                dataBase.profilesDao.getProfilesCount()
                    .firstOrError()
                    .flatMapCompletable {
                        dataBase.profilesDao.insertProfile(profile)
                            .doOnSuccess {
                                preferences.setCurrentProfileId(it)
                            }
                            .ignoreElement()
                    }
            }

    /**
     * Looks up the id in the full subscription list and fails with ApiException 404 when it is
     * absent. The latest config's content.url is then prefixed in place onto every background and
     * poster path of each product, and only the first combined result is emitted.
     */
    fun getSubscription(id: String) =
        privateApi.switchMapSingle { api ->
            api.subscriptions.flatMap { all ->
                val subscription = all.firstOrNull { it.id == id }
                if (subscription == null) Single.error(ApiException(context.getString(R.string.subscription_not_found), 404))
                else Single.just(subscription)
            }
        }.let {
            Observable.combineLatest(config, it, BiFunction { config: Config, subscription: Subscription ->
                subscription.also {
                    it.products.forEach { product ->
                        product.productSpec?.backgrounds?.forEach { it.path = config.content.url + it.path }
                        product.productSpec?.posters?.forEach { it.path = config.content.url + it.path }
                    }
                }
            })
        }.firstOrError()

    /**
     * Uses the latest api and config to fetch the list, then prefixes each product's background
     * and poster paths with config.content.url in place. The prefix is joined directly, with no
     * separator added; the Single takes only the first result.
     */
    fun getSubscriptions(): Single<List<Subscription>> =
        Observables.combineLatest(privateApi, config)
            .switchMapSingle { (api, config) ->
                api.subscriptions
                    .map { subscriptions ->
                        subscriptions.forEach {
                            it.products.forEach { product ->
                                product.productSpec?.backgrounds?.forEach { it.path = config.content.url + it.path }
                                product.productSpec?.posters?.forEach { it.path = config.content.url + it.path }
                            }
                        }
                        subscriptions
                    }
                    .subscribeOn(Schedulers.io())
            }
            .subscribeOn(Schedulers.io())
            .firstOrError()

    /**
     * Cancels through the first private API instance, then restarts through DeviceRepository's
     * singleton; an error skips the restart.
     */
    fun cancelSubscription(id: String) =
        privateApi.firstOrError().flatMapCompletable {
            it.cancelSubscription(id)
        }.doOnComplete {
            DeviceRepository.getInstance(context).restart()
        }.subscribeOn(Schedulers.io())

    /**
     * Sends the code through the first private API instance; completion and errors pass through
     * from the API call unchanged.
     */
    fun activateProduct(code: String) =
        privateApi.firstOrError().flatMapCompletable {
            it.activateProduct(code)
        }.subscribeOn(Schedulers.io())

    // Accessor forms that callers use.
    @JvmName("customerOf") fun getCustomer() = customer
    @JvmName("currentProfileOf") fun getCurrentProfile() = currentProfile
    @JvmName("serviceProviderOf") fun getServiceProvider() = serviceProvider
    @JvmName("activeSubscriptionsOf") fun getActiveSubscriptions() = activeSubscriptions
    @JvmName("expiringSubscriptionsOf") fun getExpiringSubscriptions() = expiringSubscriptions
    @JvmName("renewalInfoOf") fun getRenewalInfo() = renewalInfo

    /**
     * AndroidSingleton obtains the shared instance through onCreateInstance.
     */
    companion object : AndroidSingleton<CustomerRepository>() {
        private const val EXTRA_SUBSCRIPTIONS_COUNT = "extra_subscriptions_count"

        override fun onCreateInstance(context: Context): CustomerRepository {
            return CustomerRepository(context)
        }
    }
}

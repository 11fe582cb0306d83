/*
 * Gathers device and app state for a TV client and exposes most of it as RxJava streams. App lists
 * merge three sources: the downloadable catalogue, fetched once from the API and cached; the
 * installed launchable packages, refreshed by package broadcasts; and per-package values kept in
 * SharedPreferences (custom order, favourite timestamps, launch counts). Each preference-backed
 * stream registers a change listener when subscribed and removes it when disposed. Writes made
 * through App or toggleAppFavorite therefore flow back into the lists. Network details derive from
 * isNetworkAvailable, while identity values such as UUID, MAC addresses, serial and signature hash
 * are read synchronously on access.
 */
package com.belvofen.webtv.client.repository

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Process
import android.provider.Settings
import android.util.Base64
import android.widget.ImageView
import androidx.annotation.RequiresApi
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.preference.PreferenceManager
import com.belvofen.webtv.client.BuildConfig
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.common.Application
import com.belvofen.webtv.client.api.entities.customer.device.DeviceType
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.launcher.util.ApkInstaller
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.repository.util.AndroidSingleton
import com.belvofen.webtv.client.repository.util.getInstalledApplicationsCompat
import com.belvofen.webtv.client.repository.util.md5
import com.belvofen.webtv.client.simple.util.toLiveData
import com.belvofen.webtv.client.simple.util.toast
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.io.File
import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.SocketException
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import org.apache.commons.io.FileUtils
import org.json.JSONObject

@SuppressLint("all")
class DeviceRepository(context: Context) : ApiRepository(context) {

    /**
     * The cast is nullable and every use goes through a safe call, so a missing service yields "no
     * network" or NetworkType.NONE rather than a crash.
     */
    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    /**
     * Keys are package names and values are custom sort positions. App.setCustomOrder writes them
     * and appCustomOrder reads them back.
     */
    private val appOrderPreferences = context.getSharedPreferences("app_order", Context.MODE_PRIVATE)
    private val packageManager = context.packageManager
    /**
     * A key's presence marks a favourite package; its Long value is the time it was favourited,
     * which favoriteApps sorts by.
     */
    private val favAppsPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE)
    /**
     * Per-package launch counts, incremented by App.start only after a successful launch and read
     * back by mostUsedApps.
     */
    private val appLaunchCountPreferences = context.getSharedPreferences("app_launch_count", Context.MODE_PRIVATE)

    /**
     * Lazy plus cache(): the first subscriber triggers the request, and its result or its error is
     * replayed to every later subscriber, so the catalogue is fetched at most once per repository
     * instance.
     */
    private val marketPlace: Single<List<Application>> by lazy { getDownloadableApps().cache() }

    /**
     * Zips the first public API client's application list with the first config value, so it emits
     * once both are available and fails if either fails.
     */
    internal fun getDownloadableApps(): Single<List<Application>> {
        return Singles.zip(
            publicApi.firstOrError()
                .flatMap { it.getApplications() },
            getConfig().firstOrError()
        ) { apps, config ->
            // Icon paths come relative to the content server.
            IconPathPrefixer().apply(apps, config)
            // Filters only when handleEventId is non-blank. It keeps apps whose eventId is null,
            // "0", or the second-to-last dot-separated segment of BuildConfig.appId (for "a.b.c"
            // that is "b"), then drops later duplicates of a package name. appId needs at least
            // one dot, or the index becomes negative.
            if (config.handleEventId?.isNotBlank() == true) apps
                .filter { it.eventId == null || it.eventId == "0" || it.eventId == BuildConfig.appId.split(".").let { parts -> parts[parts.size - 2] } }
                .distinctBy { it.packageName }
            else apps
        }
    }

    /**
     * Emits the whole order map on subscribe and again after each preference change, with -1 for
     * any value that is not a stored int.
     */
    private val appCustomOrder: Observable<Map<String, Int>> = Observable.create { emitter ->
        val map =
            appOrderPreferences.all.mapValues { appOrderPreferences.getInt(it.key, -1) }.toMutableMap()
        // The same mutable map instance is emitted every time, so a consumer that holds it sees
        // later edits too.
        emitter.onNext(map)
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, s ->
            map[s] = sharedPreferences.getInt(s, -1)
            emitter.onNext(map)
        }
        appOrderPreferences.registerOnSharedPreferenceChangeListener(listener)
        emitter.setCancellable {
            appOrderPreferences.unregisterOnSharedPreferenceChangeListener(listener)
        }
    }

    /**
     * Emits the launchable installed apps on subscribe, then re-queries the full list on every
     * package broadcast. distinctUntilChanged suppresses lists equal to the previous one.
     */
    private val installedApps: Observable<List<ApplicationInfo>> = Observable.create<List<ApplicationInfo>> { emitter ->
        emitter.onNext(context.getInstalledAppsList())
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(receiverContext: Context?, intent: Intent?) {
                emitter.onNext(context.getInstalledAppsList())
            }
        }
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_PACKAGE_ADDED)
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED)
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED)
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED)
        // Package broadcasts carry a package: data URI and are only delivered to a filter that
        // declares this scheme.
        filter.addDataScheme("package")
        filter.priority = 999
        // Suspend and unsuspend broadcasts only exist from API 24, so they are added
        // conditionally.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            filter.addAction(Intent.ACTION_PACKAGES_SUSPENDED)
            filter.addAction(Intent.ACTION_PACKAGES_UNSUSPENDED)
        }
        context.registerReceiver(receiver, filter)
        // Unregistering on dispose ties the receiver's lifetime to the subscription.
        emitter.setCancellable { context.unregisterReceiver(receiver) }
    }.distinctUntilChanged()

    /**
     * Re-runs whenever the catalogue, the installed list or the custom order emits. A failed
     * catalogue becomes an empty list, so installed apps are still shown.
     */
    val apps: Observable<List<App>> = Observables.combineLatest(marketPlace.onErrorReturn {
        emptyList()
    }.toObservable(), installedApps, appCustomOrder) { marketPlacePackages, installedPackages, mapPackagesCustomOrder ->
        val maxPkgOrder = marketPlacePackages.maxByOrNull { application ->
            application.order
        }?.order ?: 0
        // Catalogue entries are added first, so distinctBy keeps the catalogue version of a
        // package that is also installed. sorted() then applies App.compareTo: custom or default
        // order first, then name.
        mutableListOf<App>().apply {
            addAll(marketPlacePackages.map {
                App(it.packageName,
                    it.icon?.path,
                    it.title,
                    it.order,
                    mapPackagesCustomOrder[it.packageName],
                    it.url)
            })
            addAll(installedPackages.mapIndexed { index, applicationInfo ->
                App(
                    applicationInfo.packageName,
                    null, null,
                    maxPkgOrder + index + 1,
                    mapPackagesCustomOrder[applicationInfo.packageName],
                    null
                )
            })
        }.distinctBy { it.packageName }.sorted()
    }

    /**
     * Built once at construction from Build fields and getDeviceType, so later changes to those
     * values are not reflected.
     */
    val userAgent: String = "sampletv".uppercase(Locale.getDefault()) + "" +
            getDeviceType().toString() + "; " + Build.BRAND + "; " + Build.MODEL + "; Android " +
            android.os.Build.VERSION.RELEASE + " Build/" + Build.ID + "-" + SimpleDateFormat("", Locale.ROOT).format(
        Build.TIME) + " " + System.getProperty(
        "ro.build.flavor",
        "") + ") Version/10383999-1d0c930 (ftv; release)"

    @get:JvmName("isDefaultHomeScreenValue")
    val isDefaultHomeScreen: Boolean get() = isDefaultHomeScreen()

    /**
     * Resolves the HOME intent and compares the resolved package with this app's. It returns false
     * when nothing resolves or another package answers.
     */
    fun isDefaultHomeScreen(): Boolean {
        val intent = Intent(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_HOME) }
        val currentHome = context.packageManager.resolveActivity(intent, 0)?.activityInfo?.packageName
        return context.packageName == currentHome
    }

    @Suppress("DEPRECATION")
    val isNetworkAvailable: Observable<Boolean> = Observable.defer<Boolean> {
        val available = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val activeNetwork = connectivityManager?.activeNetwork
            val capabilities = if (activeNetwork != null) connectivityManager?.getNetworkCapabilities(activeNetwork) else null
            // Only Wi-Fi, Ethernet or cellular transports count as available; for example, a
            // Bluetooth-only network reads as false.
            capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
        } else {
            connectivityManager?.activeNetworkInfo?.isConnected == true
        }
        // The subject is seeded with the snapshot, so subscribers get a value at once, before the
        // first callback fires.
        val subject = BehaviorSubject.createDefault(available)
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                subject.onNext(true)
            }

            override fun onLost(network: Network) {
                subject.onNext(false)
            }
        }
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .build()
        // The request covers the same three transports as the snapshot check.
        connectivityManager?.registerNetworkCallback(request, callback)
        // The callback stays registered until this subscription is disposed.
        subject.doOnDispose { connectivityManager?.unregisterNetworkCallback(callback) }
    }

    // Launchable apps from both the regular and the leanback launcher categories.
    private val allApps: Observable<List<ApplicationInfo>> = Observable.create<List<ApplicationInfo>> { emitter ->
        val packageManager = context.packageManager
        // Queries both the standard and the leanback launcher categories, so TV-only and
        // phone-style apps both appear.
        val launcherApps = packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), PackageManager.GET_META_DATA)
        val leanbackApps = packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER), PackageManager.GET_META_DATA)
        // Merges both results to one entry per package, excluding this app, and drops packages
        // whose ApplicationInfo can no longer be read.
        val apps = (launcherApps + leanbackApps).asSequence()
            .map { it.activityInfo.packageName }
            .filter { it != context.packageName }
            .distinct()
            .mapNotNull { packageManager.supportGetApplicationInfo(it, PackageManager.GET_META_DATA) }
            .toMutableList()
        // A copy is emitted because the receiver below keeps mutating apps in place.
        emitter.onNext(apps.toList())
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(receiverContext: Context?, intent: Intent?) {
                // Package broadcasts carry "package:<name>", so schemeSpecificPart is the bare
                // package name; broadcasts without data are ignored.
                val packageName = intent?.data?.schemeSpecificPart ?: return
                when (intent.action) {
                    Intent.ACTION_PACKAGE_ADDED -> packageManager
                        .supportGetApplicationInfo(packageName, PackageManager.GET_META_DATA)
                        ?.let { apps.add(it) }
                    // Only add and remove change the list, but the list is re-emitted for every
                    // broadcast received; distinctUntilChanged filters the unchanged ones.
                    Intent.ACTION_PACKAGE_REMOVED -> apps.removeAll { it.packageName == packageName }
                }
                emitter.onNext(apps.toList())
            }
        }
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_PACKAGE_ADDED)
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED)
        filter.addDataScheme("package")
        context.registerReceiver(receiver, filter)
        emitter.setCancellable { context.unregisterReceiver(receiver) }
    }.subscribeOn(Schedulers.computation()).distinctUntilChanged()

    /**
     * On API 33 and later this uses the ApplicationInfoFlags overload; older versions use the int
     * overload. A package that is not found yields null, while other exceptions propagate.
     */
    private fun PackageManager.supportGetApplicationInfo(packageName: String, defaultFlags: Int): ApplicationInfo? {
        return try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                getApplicationInfo(packageName, PackageManager.ApplicationInfoFlags.of(defaultFlags.toLong()))
            } else {
                getApplicationInfo(packageName, defaultFlags)
            }
        } catch (_: PackageManager.NameNotFoundException ) {
            null
        }
    }

    /**
     * Exposes the private extension to other callers in the module under a distinct JVM name.
     */
    @JvmName("applicationInfoOf")
    internal fun supportGetApplicationInfo(manager: PackageManager, packageName: String, flags: Int) =
        manager.supportGetApplicationInfo(packageName, flags)

    /**
     * With excludeStores set, packages in STORES_PACKAGE_NAMES are filtered out of every emission
     * of allApps.
     */
    fun getInstalledApps(excludeStores: Boolean): Observable<List<ApplicationInfo>> {
        return if (excludeStores)
            allApps.map { list -> list.filterNot { STORES_PACKAGE_NAMES.contains(it.packageName) } }
        else
            allApps
    }

    /**
     * The complement of getInstalledApps(true): only the installed packages that are in
     * STORES_PACKAGE_NAMES.
     */
    private val installedStores = allApps.map { list ->
        list.filter { it.packageName in STORES_PACKAGE_NAMES }
    }

    fun getInstalledStores() = installedStores

    /**
     * Rebuilds the list after every preference change. It orders packages by favourite timestamp,
     * oldest first, and drops those whose ApplicationInfo is missing (for example, uninstalled
     * ones).
     */
    private val favoriteApps: Observable<List<ApplicationInfo>> = Observable.create<List<ApplicationInfo>> { emitter ->
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, _ ->
            val favoriteApps = sharedPreferences.all.map { entry ->
                packageManager.supportGetApplicationInfo(entry.key, PackageManager.GET_META_DATA) to entry.value as Long
            }.sortedBy { (_, value) ->
                value
            }.mapNotNull { (key) ->
                key
            }
            emitter.onNext(favoriteApps)
        }
        // Calling the listener directly produces the initial emission before any change occurs.
        listener.onSharedPreferenceChanged(favAppsPreferences, null)
        favAppsPreferences.registerOnSharedPreferenceChangeListener(listener)
        emitter.setCancellable { favAppsPreferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    fun getFavoriteApps() = favoriteApps

    /**
     * Counts every stored key, including packages no longer installed, so this can exceed the size
     * of favoriteApps.
     */
    private val favoriteAppsCount = Observable.create<Int> { emitter ->
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, _ ->
            emitter.onNext(sharedPreferences.all.size)
        }
        listener.onSharedPreferenceChanged(favAppsPreferences, null)
        favAppsPreferences.registerOnSharedPreferenceChangeListener(listener)
        emitter.setCancellable { favAppsPreferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }.distinctUntilChanged()

    fun getFavoriteAppsCount() = favoriteAppsCount

    /**
     * Same pattern as favoriteApps, but it orders packages by their stored Int launch count,
     * ascending, and skips those no longer installed.
     */
    private val mostUsedApps: Observable<List<ApplicationInfo>> = Observable.create<List<ApplicationInfo>> { emitter ->
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, _ ->
            val mostUsedApps = sharedPreferences.all.map { entry ->
                packageManager.supportGetApplicationInfo(entry.key, PackageManager.GET_META_DATA) to entry.value as Int
            }.sortedBy { (_, value) ->
                value
            }.mapNotNull { (key) ->
                key
            }
            emitter.onNext(mostUsedApps)
        }
        listener.onSharedPreferenceChanged(appLaunchCountPreferences, null)
        appLaunchCountPreferences.registerOnSharedPreferenceChangeListener(listener)
        emitter.setCancellable { appLaunchCountPreferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    fun getMostUsedApps() = mostUsedApps

    /**
     * Writes on the IO scheduler. Adding stores the current time, so a re-favourited app moves to
     * the end of favoriteApps.
     */
    fun toggleAppFavorite(packageName: String): Completable = Completable
        .fromAction {
            favAppsPreferences.edit {
                if (favAppsPreferences.contains(packageName)) remove(packageName)
                else putLong(packageName, System.currentTimeMillis())
            }
        }
        .subscribeOn(Schedulers.io())

    /**
     * The listener fires for any key in the file, but distinctUntilChanged only lets through
     * actual changes for this package.
     */
    fun isAppFavorite(packageName: String) = Observable.create<Boolean> { emitter ->
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, s ->
            emitter.onNext(sharedPreferences.contains(packageName))
        }
        listener.onSharedPreferenceChanged(favAppsPreferences, packageName)
        favAppsPreferences.registerOnSharedPreferenceChangeListener(listener)
        emitter.setCancellable { favAppsPreferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }.distinctUntilChanged()

    val version: String get() = "1.3.83-10383999-1d0c930"

    /**
     * Reads the stored UUID or creates and persists a random one. Being lazy, the value is fixed
     * for this instance after first access.
     */
    private val uuidValue by lazy {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        preferences.getString("uuid", null)
            ?: UUID.randomUUID().toString().also { preferences.edit { putString("uuid", it) } }
    }

    fun getUuid() = uuidValue

    @get:JvmName("uuidValue")
    val uuid: String get() = uuidValue

    /**
     * Base64-decodes a segment of the token as UTF-8 JSON and returns its device object. Any
     * failure, such as too few segments, bad Base64, bad JSON or a missing object, gives null.
     */
    private fun getDeviceInfo(token: String): JSONObject? = runCatching {
        val secondPart = token.split(*charArrayOf())[1].split(*charArrayOf())[1]
        val json = String(Base64.decode(secondPart, Base64.DEFAULT), Charsets.UTF_8)
        val jsonObject = JSONObject(json)
        jsonObject.getJSONObject("device")
    }.getOrNull()

    /**
     * Silently does nothing for a null token, an undecodable token or a blank value. The new value
     * reaches the preferences, but uuidValue keeps whatever this instance already read.
     */
    fun updateUuid(token: String?) {
        if (token == null) return
        val device = getDeviceInfo(token) ?: return
        val uuid = device.optString("", "").takeIf { it.isNotBlank() } ?: return
        PreferenceManager.getDefaultSharedPreferences(context).edit {
            putString("uuid", uuid)
        }
    }

    /**
     * Prefers the Ethernet address and falls back to Wi-Fi when it is blank; the result can still
     * be blank if neither is readable.
     */
    val mac: String get() {
        var mac: String = getEthernetMac()
        if (mac.isBlank()) mac = wifiMac
        return mac
    }

    private val ethernetInterface: NetworkInterface? get() = NetworkInterface.getByName("")

    private val wifiInterface: NetworkInterface? get() = NetworkInterface.getByName("wlan0")

    @get:JvmName("ethernetMacValue")
    val ethernetMac: String get() = getEthernetMac()

    /**
     * Tries the Java interface first, then the sysfs address file; read errors give an empty
     * string.
     */
    fun getEthernetMac(): String {
        var mac: String = getMacAddress(ethernetInterface)
        if (mac.isBlank()) {
            mac = runCatching {
                FileUtils.readFileToString(File("/sys/class/net/eth0/address"), Charset.defaultCharset())
            }.getOrNull()
                ?: ""
        }
        // Trimming removes the trailing newline that a sysfs file read leaves.
        return mac.trim()
    }

    /**
     * Same two-step lookup as getEthernetMac, against wlan0.
     */
    val wifiMac: String get() {
        var mac: String = getMacAddress(wifiInterface)
        if (mac.isBlank()) {
            mac = runCatching {
                FileUtils.readFileToString(File("/sys/class/net/wlan0/address"), Charset.defaultCharset())
            }.getOrNull()
                ?: ""
        }
        return mac.trim()
    }

    /**
     * True only when both flags are set, that is, for a system app that has received an update. A
     * factory-only system app returns false.
     */
    val isAppSystem: Boolean get() {
        val isSystem = (context.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0
        return (context.applicationInfo.flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0 && isSystem
    }

    val platform: String = "ANDROID_TV"

    @get:JvmName("deviceTypeValue")
    val deviceType: DeviceType get() = getDeviceType()

    /**
     * Reads the system-wide configuration rather than this context's. Any other mode is reported
     * as STB.
     */
    fun getDeviceType(): DeviceType {
        val config = Resources.getSystem().configuration
        return if (Configuration.UI_MODE_TYPE_TELEVISION == config.uiMode and Configuration.UI_MODE_TYPE_TELEVISION) DeviceType.TV else DeviceType.STB
    }

    /**
     * Uses the first non-blank system property from getSerialNumberLegacy, because
     * getSystemProperty turns blank values into null. Otherwise it falls back to Build.SERIAL.
     */
    @Suppress("DEPRECATION")
    val serial: String get() = getSerialNumberLegacy() ?: Build.SERIAL

    // Tries the known system properties holding a serial number, in order.
    private fun getSerialNumberLegacy(): String? =
        getSystemProperty("")
            ?: getSystemProperty("ro.serialno")
            ?: getSystemProperty("ril.serialnumber")
            ?: getSystemProperty("sys.serialnumber")
            ?: getSystemProperty("ro.boot.serialno")

    @Suppress("DEPRECATION")
    val signatureHash: String? get() {
        // Before API 28 it uses the old signatures array; from API 28 it uses the signing
        // certificates' content signers. An empty set returns an empty string.
        val signature: Signature = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            val sigs = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures ?: return ""
            sigs.firstOrNull() ?: return ""
        } else {
            val sig = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo!!.apkContentsSigners
            sig.firstOrNull() ?: return ""
        }
        // Only the first signer is hashed; the digest is uppercased and colon-separated.
        return signature.toByteArray().md5?.uppercase(Locale.getDefault())?.statusFormat()
    }

    /**
     * Inserts a ':' after every second character, e.g. AABBCC to AA:BB:CC.
     *
     * @return a [String] with the formatted input
     */
    private fun String.statusFormat(): String {
        return StringBuilder().apply {
            this@statusFormat.forEachIndexed { index, c ->
                append(c)
                // A colon follows each odd index except the last character, so a 32-character
                // digest becomes 16 pairs joined by 15 colons.
                if (index > 0 && index % 2 > 0 && index < this@statusFormat.length - 1) append(":")
            }
        }.toString()
    }

    /**
     * Maps every availability change to an IPv4 address on the IO scheduler. cache() shares one
     * upstream subscription and replays all past values to later subscribers.
     */
    val localIpAddress: Observable<String> = isNetworkAvailable
        .observeOn(Schedulers.io())
        .map { available ->
            var address = "0.0.0.0"
            if (available) runCatching {
                address = Collections.list(NetworkInterface.getNetworkInterfaces())
                    .asSequence()
                    .flatMap { network -> Collections.list(network.inetAddresses).asSequence() }
                    .filterIsInstance<Inet4Address>()
                    .firstOrNull { !it.isLoopbackAddress }
                    ?.hostAddress ?: address
            }.onFailure {
                address = "0.0.0.0"
            }
            return@map address
        }
        .cache()

    /**
     * Polls once a second, starting immediately, and emits only when the detected type changes.
     */
    @SuppressLint("ObsoleteSdkInt")
    val connectionType: Observable<NetworkType> = Observable.interval(0, 1, TimeUnit.SECONDS)
        .map {
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                    return@map getConnectionTypeModern()
                }
                else -> {
                    return@map getConnectionTypeLegacy()
                }
            }
        }
        .distinctUntilChanged()

    @RequiresApi(Build.VERSION_CODES.M)
    private fun getConnectionTypeModern(): NetworkType {
        connectivityManager?.let { manager ->
            manager.activeNetwork?.let { network ->
                val capabilities = manager.getNetworkCapabilities(network) ?: return NetworkType.NONE
                return when {
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.MOBILE
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.WIFI
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> NetworkType.BLUETOOTH
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.ETHERNET
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> NetworkType.VPN
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE) -> NetworkType.WIFI
                    else -> NetworkType.NONE
                }
            }
        }
        return NetworkType.NONE
    }

    @Suppress("DEPRECATION")
    private fun getConnectionTypeLegacy(): NetworkType {
        connectivityManager?.run {
            activeNetworkInfo?.let {
                return when (it.type) {
                    ConnectivityManager.TYPE_MOBILE -> NetworkType.MOBILE
                    ConnectivityManager.TYPE_WIFI -> NetworkType.WIFI
                    ConnectivityManager.TYPE_ETHERNET -> NetworkType.ETHERNET
                    ConnectivityManager.TYPE_BLUETOOTH -> NetworkType.BLUETOOTH
                    ConnectivityManager.TYPE_VPN -> NetworkType.VPN
                    else -> NetworkType.NONE
                }
            }
        }
        return NetworkType.NONE
    }

    @Suppress("DEPRECATION")
    val netmask: Observable<String> = isNetworkAvailable.map { available ->
        var netmask = "0.0.0.0"
        val wifiManager: WifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager ?: return@map netmask
        if (available) {
            netmask = formatAddress(wifiManager.dhcpInfo?.netmask)
        }
        return@map netmask
    }.onErrorReturn {
        it.printStackTrace()
        "0.0.0.0"
    }

    @Suppress("DEPRECATION")
    val dns1: Observable<String> = isNetworkAvailable.map { available ->
        var address = "0.0.0.0"
        val wifiManager: WifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager ?: return@map address
        if (available) {
            address = formatAddress(wifiManager.dhcpInfo?.dns1)
        }
        return@map address
    }.onErrorReturn {
        it.printStackTrace()
        "0.0.0.0"
    }

    @Suppress("DEPRECATION")
    val dns2: Observable<String> = isNetworkAvailable.map { available ->
        var address = "0.0.0.0"
        val wifiManager: WifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager ?: return@map address
        if (available) {
            address = formatAddress(wifiManager.dhcpInfo?.dns2)
        }
        return@map address
    }.onErrorReturn {
        it.printStackTrace()
        "0.0.0.0"
    }

    @Suppress("DEPRECATION")
    val gateway: Observable<String> = isNetworkAvailable.map { available ->
        var address = "0.0.0.0"
        val wifiManager: WifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager ?: return@map address
        if (available) {
            address = formatAddress(wifiManager.dhcpInfo?.gateway)
        }
        return@map address
    }.onErrorReturn {
        it.printStackTrace()
        "0.0.0.0"
    }

    /**
     * Formats each hardware-address byte, removes the last character of the built string and
     * uppercases the result. A null interface, a SocketException or a null address gives an empty
     * string.
     */
    private fun getMacAddress(`interface`: NetworkInterface?): String {
        var hardwareAddress: ByteArray? = null
        try {
            hardwareAddress = `interface`?.hardwareAddress
        } catch (ignored: SocketException) {
            ignored.printStackTrace()
        }
        hardwareAddress?.let { bytes ->
            val buf = StringBuilder()
            for (b in bytes) {
                buf.append(String.format("", b))
            }
            if (buf.isNotEmpty()) {
                buf.deleteCharAt(buf.length - 1)
            }
            return buf.toString().uppercase(Locale.getDefault())
        }
        return ""
    }

    /**
     * Picks the main activity for the configured UI type, or otherwise the launch intent of this
     * package. It returns without restarting if no launch intent exists.
     */
    fun restart() {
        var candidateIntent: Intent? = null
        when (PreferencesRepository.getInstance(context).uiType) {
            PreferencesRepository.UiType.FUTURE -> candidateIntent = Intent(context, com.belvofen.webtv.client.future.ui.activity.MainActivity::class.java)
            PreferencesRepository.UiType.MODERN -> candidateIntent = Intent(context, com.belvofen.webtv.client.modern.ui.activity.MainActivity::class.java)
            PreferencesRepository.UiType.SIMPLE -> candidateIntent = Intent(context, com.belvofen.webtv.client.simple.ui.activity.MainActivity::class.java)
            else -> {
                val packageManager = context.packageManager
                val packageName = context.packageName
                val intent = FutureUtils.supportGetLaunchIntentForPackage(packageManager, packageName) ?: return
                candidateIntent = intent
            }
        }
        // Every branch above either assigns candidateIntent or returns, so the non-null assertion
        // holds. CLEAR_TASK with NEW_TASK starts the activity in a fresh task.
        val intent = candidateIntent!!.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        // The process is killed only after startActivity has been issued, so the new task starts
        // in a new process.
        finish()
    }

    /**
     * Any failure, such as no settings activity being present, is caught. It returns false and
     * shows a toast unless showToast is false.
     */
    fun openDeviceSettings(showToast: Boolean = true): Boolean {
        val result = runCatching {
            val intent = Intent(Settings.ACTION_SETTINGS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
        if (result.isFailure && showToast) {
            context.toast(R.string.unable_to_open_this_setting)
        }
        return result.isSuccess
    }

    /**
     * Every entry gets default order 0 and no custom order, so sorting is by resolved label alone;
     * labels come from PackageManager, and null labels sort first.
     */
    val appsOnDevice: Observable<List<App>> = installedApps
        .map { list ->
            list.map { App(it.packageName, null, null, 0, null, null) }.sortedBy { it.getAppName()?.toString() }
        }

    /**
     * Concatenates favourites, most used, then all installed apps, keeping the first occurrence of
     * each package. Favourites therefore lead and the installed list only adds the rest.
     */
    val recommendedApps: Observable<List<App>> = Observables.combineLatest(favoriteApps, mostUsedApps, installedApps) { favoriteApps, mostUsedApps, allApps ->
        (favoriteApps + mostUsedApps + allApps).distinctBy { it.packageName }.map { App(it.packageName, null, null, 0, null, null) }
    }

    @Suppress("DEPRECATION")
    val isInstalledFromGooglePlay: Boolean by lazy {
        context.packageManager.getInstallerPackageName(context.packageName) == "com.android.vending"
    }

    /**
     * An inner class, so every instance reads and writes the outer repository's preference files
     * and package manager. It represents either a catalogue entry (icon URL, title, download URL)
     * or an installed package, where icon and name are null and resolved on demand.
     */
    inner class App(
        val packageName: String,
        private val icon: String?,
        private val name: String?,
        val defaultOrder: Int,
        val customOrder: Int?,
        val downloadUrl: String?
    ) : Comparable<App> {

        /**
         * Created on the first isLoading call and reused afterwards.
         */
        private lateinit var mLoading: LiveData<Boolean>

        fun getLaunchCount(): Int = appLaunchCountPreferences.getInt(packageName, 0)

        private fun setLaunchCount(value: Int) = appLaunchCountPreferences
            .edit {
                putInt(packageName, value)
            }

        fun isFavorite(): Boolean = favAppsPreferences.contains(packageName)

        fun setFavorite(value: Boolean) {
            val editor = favAppsPreferences.edit()
            if (value) {
                editor.putLong(packageName, System.currentTimeMillis())
            } else {
                editor.remove(packageName)
            }
            editor.apply()
        }

        fun toggleFavorite() = setFavorite(!isFavorite())

        /**
         * Compares the effective order and the installed state, so the same package can compare
         * unequal after an install or a reorder. The package manager is queried on each call, and
         * hashCode uses the same fields.
         */
        override fun equals(other: Any?): Boolean {
            if (other !is App) return false
            return other.packageName == packageName &&
                    other.icon == icon &&
                    other.getAppName() == getAppName() &&
                    other.order == order &&
                    other.exists() == exists()
        }

        override fun hashCode(): Int {
            return Arrays.hashCode(arrayOf(packageName, icon, getAppName(), order, exists()))
        }

        /**
         * True when ApplicationInfo can be read for the package; any exception counts as not
         * installed.
         */
        fun exists(): Boolean {
            try {
                return packageManager.supportGetApplicationInfo(packageName, 0) != null
            } catch (ignored: Throwable) {
            }
            return false
        }

        /**
         * Maps the installer's task LiveData through IsLoadingPredicate for this app. The context
         * is only used on the first call.
         */
        fun isLoading(context: Context): LiveData<Boolean> {
            if (!::mLoading.isInitialized) {
                mLoading = ApkInstaller.getTask(context).map { task -> IsLoadingPredicate(this)(task) }
            }
            return mLoading
        }

        /**
         * With no icon URL, it tries the package's banner, then its icon, then the platform
         * default icon themed with AppTheme. With an icon URL, it loads that URL into the view
         * instead.
         */
        fun loadIcon(target: ImageView) {
            if (icon == null) {
                var drawable: Drawable? = null
                try {
                    drawable = packageManager.getApplicationBanner(packageName)
                } catch (ignored: Throwable) {
                }
                drawable = drawable ?: try {
                    packageManager.getApplicationIcon(packageName)
                } catch (ignored: Throwable) {
                    null
                }
                target.setImageDrawable(drawable
                    ?: AppCompatResources.getDrawable(ContextThemeWrapper(context, R.style.AppTheme), android.R.drawable.sym_def_app_icon))
            } else {
                target.apply {
                    loadUrl(icon)
                }
            }
        }

        @get:JvmName("appNameValue")
        val appName: CharSequence? get() = getAppName()

        /**
         * Prefers the catalogue title and otherwise reads the installed label. It returns null
         * when the package is missing or the lookup throws.
         */
        fun getAppName(): CharSequence? = name ?: runCatching {
            packageManager.supportGetApplicationInfo(packageName, 0)
        }.getOrNull()?.let { application ->
            runCatching { packageManager.getApplicationLabel(application) }.getOrNull()
        }

        /**
         * A stored custom order always overrides the default one.
         */
        private val order: Int get() = customOrder ?: defaultOrder

        /**
         * The write triggers appCustomOrder, which makes apps re-emit in the new order.
         */
        fun setCustomOrder(order: Int) {
            appOrderPreferences.edit { putInt(packageName, order) }
        }

        /**
         * An app that is not installed is handed to ApkInstaller for download and install, and the
         * call returns false. A missing launch intent also returns false.
         */
        fun start(): Boolean {
            if (!exists()) {
                ApkInstaller.downloadAndInstall(context, this)
                return false
            }
            val intent = FutureUtils.supportGetLaunchIntentForPackage(packageManager, packageName) ?: return false
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val result = runCatching { context.startActivity(intent) }
            if (result.isSuccess) {
                // The count only grows on a successful start, feeding mostUsedApps through the
                // preference listener.
                setLaunchCount(getLaunchCount() + 1)
            }
            return result.isSuccess
        }

        /**
         * Orders by effective order and breaks ties by label, or by package name when there is no
         * label. For example, two apps at order 3 sort alphabetically.
         */
        override fun compareTo(other: App): Int {
            return order.compareTo(other.order).takeIf { it != 0 }
                ?: (getAppName()?.toString() ?: packageName).compareTo(other.getAppName()?.toString() ?: other.packageName)
        }

        /**
         * Built when the App is constructed, so each instance holds its own LiveData over
         * installedApps.
         */
        val isInstalled: LiveData<Boolean> = installedApps.toLiveData().map {
            it.any { packageInfo -> packageInfo.packageName == this.packageName }
        }

    }

    /**
     * Connection categories reported by connectionType; the Wi-Fi Aware transport is also reported
     * as WIFI.
     */
    enum class NetworkType {
        MOBILE,
        WIFI,
        ETHERNET,
        NONE,
        BLUETOOTH,
        VPN
    }

    // Accessor forms that callers use.
    @JvmName("localIpAddressOf") fun getLocalIpAddress() = localIpAddress
    @JvmName("connectionTypeOf") fun getConnectionType() = connectionType
    @JvmName("recommendedAppsOf") fun getRecommendedApps() = recommendedApps
    @JvmName("wifiMacOf") fun getWifiMac() = wifiMac
    @JvmName("netmaskOf") fun getNetmask() = netmask
    @JvmName("gatewayOf") fun getGateway() = gateway
    @JvmName("dns1Of") fun getDns1() = dns1
    @JvmName("dns2Of") fun getDns2() = dns2

    /**
     * Supplies the repository instance to AndroidSingleton and holds the static device helpers.
     */
    companion object : AndroidSingleton<DeviceRepository>() {

        override fun onCreateInstance(context: Context): DeviceRepository = DeviceRepository(context)

        /**
         * Uses system display metrics, which describe the whole display rather than the current
         * window.
         */
        val screenWidth
            @JvmStatic
            get() = Resources.getSystem().displayMetrics.widthPixels

        @JvmStatic
        @JvmName("screenWidthOf")
        fun getScreenWidth() = screenWidth

        val screenHeight
            @JvmStatic
            get() = Resources.getSystem().displayMetrics.heightPixels

        /**
         * Package names treated as app stores by getInstalledApps and installedStores.
         */
        internal val STORES_PACKAGE_NAMES = arrayOf(
            "com.android.vending", "cm.aptoidetv.pt", "cm.aptoide.pt", "cm.aptoide.pt.dev")

        /**
         * Lowercased brand, falling back to the lowercased manufacturer when the brand is blank;
         * cached for the process.
         */
        val systemBrand: String by lazy {
            Build.BRAND.lowercase().ifBlank { Build.MANUFACTURER.lowercase() }
        }

        @JvmStatic @JvmName("systemBrandOf") fun getSystemBrand() = systemBrand

        @JvmStatic @JvmName("systemModelOf") fun getSystemModel() = systemModel

        /**
         * Lowercased model. Only when that is blank does it try the ro.product.model property,
         * then the raw Build.MODEL.
         */
        val systemModel: String by lazy {
            Build.MODEL.lowercase().ifBlank { getSystemProperty("ro.product.model") ?: Build.MODEL }
        }

        /**
         * Reads a hidden platform system property through reflection. It returns null for any
         * failure and for blank values, which lets callers chain lookups with the elvis operator.
         */
        fun getSystemProperty(key: String): String? {
            return runCatching {
                val clazz = Class.forName("android.os.SystemProperties")
                val method = clazz.getMethod("get", String::class.java)
                if (!method.isAccessible) {
                    method.isAccessible = true
                }
                method.invoke(clazz, key)?.toString()?.takeIf { it.isNotBlank() }
            }.getOrNull()
        }

        @JvmStatic
        fun isLauncher(): Boolean = arrayOf("launcher", "launcherSimple").contains("")

        internal fun formatAddress(address: Int?): String = when {
            address == null -> ""
            "${address and 0xff}.${address shr  8 and 0xff}.${address shr 16 and 0xff}.${address shr 24 and 0xff}" == "0.0.0.0" -> ""
            else -> "${address and 0xff}.${address shr  8 and 0xff}.${address shr 16 and 0xff}.${address shr 24 and 0xff}"
        }

        /**
         * Kills this process immediately; restart relies on calling it after starting the new
         * activity.
         */
        @JvmStatic
        fun finish() = Process.killProcess(Process.myPid())
    }
}

/**
 * Installed packages with a launch intent, excluding this app; used by installedApps on every
 * refresh.
 */
internal fun Context.getInstalledAppsList(): List<ApplicationInfo> = packageManager
    .getInstalledApplicationsCompat(PackageManager.GET_META_DATA)
    .filter {
        it.packageName != packageName &&
                FutureUtils.supportGetLaunchIntentForPackage(packageManager, it.packageName) != null
    }

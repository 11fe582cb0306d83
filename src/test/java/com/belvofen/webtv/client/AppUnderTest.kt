package com.belvofen.webtv.client

import android.app.Activity
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.os.Looper
import android.os.SystemClock
import android.view.InputEvent
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.core.content.FileProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.belvofen.webtv.backend.BackendServer
import com.belvofen.webtv.backend.StartApp
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.util.AndroidSingleton
import com.belvofen.webtv.client.repository.util.cache.InMemoryCacheManager
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowViewRootImpl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import io.reactivex.subjects.BehaviorSubject
import sun.misc.Unsafe
import java.io.File
import java.lang.reflect.Modifier
import java.time.Duration
import java.util.IdentityHashMap
import java.util.concurrent.atomic.AtomicReference

/**
 * What each test starts with: the process start as Android does it, against the stand-in backend.
 * Robolectric gives each test a new Application but keeps the app's static state, so the
 * repositories' singletons and the in-memory cache are dropped first.
 */
object AppUnderTest {

    /** One stand-in backend for the whole run; a test that changes its state puts it back. */
    val backend: BackendServer by lazy { BackendServer.start(0) }

    /** The package records (LoadedApk) of the earlier tests' Applications. */
    private val earlierApks = mutableListOf<Any>()

    fun start(): BackendServer {
        // Earlier tests' screens and requests run on: one that asked for a singleton after the reset below
        // created it with its own Application (the first caller's wins), and a sign-in's restart then went
        // to that test's instrumentation, unseen. A device has one Application a process: theirs is now this one.
        val app = RuntimeEnvironment.getApplication()
        val apk = app.baseContext.let { it.javaClass.getDeclaredField("mPackageInfo").apply { isAccessible = true }.get(it) }
        val application = apk.javaClass.getDeclaredField("mApplication").apply { isAccessible = true }
        earlierApks.onEach { application.set(it, app) }.add(apk)
        resetSingletons()
        dropMemoryCache()
        PreferencesRepository.getInstance(app).setEndpointUrl(backend.baseUrl())
        // Libraries keep their first application too: WorkManager (started again as its
        // initializer does) and FileProvider's paths.
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        for (info in app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()) {
            Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider::class.java)).create(info)
        }
        @Suppress("DEPRECATION")
        if (WorkManagerImpl.getInstance() == null) WorkManager.initialize(app, Configuration.Builder().build())
        StartApp.tvBoxDecoders()
        return backend
    }

    /**
     * Earlier tests' screens are never destroyed, so their subscriptions would refill the emptied
     * cache with their own repositories' sources: they are cut off with a new update subject.
     */
    private fun dropMemoryCache() {
        val field = InMemoryCacheManager::class.java.getDeclaredField("cacheUpdateSubject")
        val unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe
        unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), BehaviorSubject.createDefault(Unit))
        InMemoryCacheManager.invalidate()
    }

    /** Runs the main looper until [done] holds; the network and Rx threads run in real time. */
    fun idleUntil(seconds: Long = 10, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (!done()) {
            if (System.currentTimeMillis() > deadline) return false
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        return true
    }

    /** The window holding [view] as a TV box has it: out of touch mode (so focus requests take), with the input focus; its ViewRootImpl. */
    fun remoteMode(view: View): Any {
        val root = View::class.java.getMethod("getViewRootImpl").invoke(view)!!
        root.javaClass.getDeclaredMethod("ensureTouchModeLocally", Boolean::class.javaPrimitiveType).apply { isAccessible = true }.invoke(root, false)
        if (!view.hasWindowFocus()) Shadow.extract<ShadowViewRootImpl>(root).callWindowFocusChanged(true)
        return root
    }

    /** One press of the remote's [keyCode] through the input queue of the window holding [view], where D-pad keys move the focus. */
    fun remote(view: View, keyCode: Int) {
        val root = remoteMode(view)
        val now = SystemClock.uptimeMillis()
        val enqueue = root.javaClass.getMethod("enqueueInputEvent", InputEvent::class.java)
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) enqueue.invoke(root, KeyEvent(now, now, action, keyCode, 0))
    }

    /**
     * The player (ExoPlayer) in use on [activity]: the last one its fragments, views or the activity
     * hold, however the UI keeps it (a field, a lazy, a subject, an ExoPlayerAdapter, a PlayerView),
     * prepared ones first; null if none. Its stream: `currentMediaItem?.localConfiguration?.uri`.
     */
    fun player(activity: Activity): ExoPlayer? {
        val found = mutableListOf<ExoPlayer>()
        val seen = IdentityHashMap<Any, Int>()
        fun visit(value: Any?, depth: Int) {
            if (value == null || depth < 0 || (seen[value] ?: -1) >= depth) return
            seen[value] = depth
            when {
                value is ExoPlayer -> if (value !in found) found += value
                value is Lazy<*> -> if (value.isInitialized()) visit(value.value, depth)
                value is AtomicReference<*> -> visit(value.get(), depth)
                value is BehaviorSubject<*> -> visit(value.value, depth)
                value.javaClass.name.startsWith("com.belvofen.") -> generateSequence<Class<*>>(value.javaClass) { it.superclass }
                    .takeWhile { it.name.startsWith("com.belvofen.") }
                    .flatMap { it.declaredFields.asSequence() }
                    .filter { !Modifier.isStatic(it.modifiers) && !it.type.isPrimitive }
                    .forEach { visit(it.apply { isAccessible = true }.get(value), depth - 1) }
            }
            if (value is ViewGroup) (0 until value.childCount).forEach { visit(value.getChildAt(it), depth) }
        }
        fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
        visit(activity, 4)
        (activity as? FragmentActivity)?.supportFragmentManager?.let(::fragments)?.forEach { visit(it, 4) }
        visit(activity.window.decorView, 4)
        return found.lastOrNull { it.playbackState != Player.STATE_IDLE } ?: found.lastOrNull()
    }

    /** Whether the player on [activity] plays (ready, not paused or ended) the stream the backend gave for the item [id] (its URL carries the id). */
    fun plays(activity: Activity, id: String) = player(activity)?.takeIf {
        it.playbackState == Player.STATE_READY && it.playWhenReady && it.currentMediaItem?.localConfiguration?.uri?.getQueryParameter("id") == id
    } != null

    /** Waits until the item [id] plays on [activity], then checks that [screen] stays and it still plays. */
    fun assertPlays(activity: Activity, id: String, screen: Fragment) {
        assertTrue("$id not playing, player: ${player(activity)?.let { "${it.playbackState} ${it.playerError} ${it.currentMediaItem?.localConfiguration?.uri}" }}",
            idleUntil(30) { plays(activity, id) })
        idleUntil(3) { false }
        assertTrue("the playback screen closed", screen.isResumed && screen.isVisible)
        assertTrue("$id stopped playing", plays(activity, id))
    }

    private fun resetSingletons() {
        // Robolectric's class loader gives its classes no code source: the class file's own URL shows the root.
        val path = AndroidSingleton::class.java.name.replace('.', '/') + ".class"
        val root = File(File(AndroidSingleton::class.java.classLoader!!.getResource(path).toURI()).path.removeSuffix(path))
        // Companion objects, and plain objects such as ApiRepository's OkHttp clients.
        val loader = AndroidSingleton::class.java.classLoader
        root.resolve("com").walk().filter {
            it.name.endsWith(".class") && '$' in it.name && "repository/util/AndroidSingleton" in it.readText(Charsets.ISO_8859_1)
        }.forEach { file ->
            val name = file.relativeTo(root).path.removeSuffix(".class").replace(File.separatorChar, '.')
            val type = Class.forName(name, false, loader)
            if (AndroidSingleton::class.java.isAssignableFrom(type) && !Modifier.isAbstract(type.modifiers)) {
                val instance = if (name.endsWith("\$Companion")) {
                    Class.forName(name.removeSuffix("\$Companion"), true, loader).getDeclaredField("Companion").get(null)
                } else {
                    type.getDeclaredField("INSTANCE").get(null)
                }
                (instance as AndroidSingleton<*>).resetInstance()
            }
        }
    }
}

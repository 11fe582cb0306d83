/*
 * Tests DeviceRepository's installed-app list and favourite flags under Robolectric. The first
 * test counts the receivers registered for package-added broadcasts to learn when the repository
 * starts listening. It then installs a package through the shadow package manager, sends the
 * broadcast itself and expects a new list. The second test toggles a different app's favourite and
 * checks that the watched app's stream emits nothing new.
 */
package com.belvofen.webtv.client.repository

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import com.belvofen.webtv.client.AppUnderTest
import com.belvofen.webtv.client.MainApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class DeviceRepositoryTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppUnderTest.start()
    }

    @Test
    fun anAppInstalledAfterTheFirstListIsListed() {
        // Counts the receivers for package-added broadcasts; a rise above the starting count means
        // the repository's listener is registered.
        val listeners = { shadowOf(app).registeredReceivers.count { it.intentFilter.hasAction(Intent.ACTION_PACKAGE_ADDED) } }
        val before = listeners()
        val lists = DeviceRepository.getInstance(app).getInstalledApps(false).test()
        // The first list comes before the repository listens for installs, on another thread.
        AppUnderTest.idleUntil(10) { lists.values().isNotEmpty() && listeners() > before }
        // Registers the package with Robolectric's package manager, so the next list the
        // repository builds can include it.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.notes"
            applicationInfo = ApplicationInfo().also { it.packageName = "com.example.notes" }
        })
        // The data URI carries the package name in the package: scheme, which is how the
        // repository can tell which app was added.
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.notes")))
        // The app must appear in the last emission, not the first.
        AppUnderTest.idleUntil(10) { lists.values().size > 1 }
        assertTrue(lists.values().last().any { it.packageName == "com.example.notes" })
        lists.dispose()
    }

    @Test
    fun anAppsFavoriteStateIgnoresAnotherAppBeingToggled() {
        val repository = DeviceRepository.getInstance(app)
        val states = repository.isAppFavorite("com.example.notes").test()
        // Another app into the favourites: the preference change reaches the main thread, and
        // this app's state stays false.
        repository.toggleAppFavorite("com.example.clock").blockingAwait()
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one false is expected: the initial state, with no extra emission caused by the
        // other app's change.
        assertEquals(listOf(false), states.values())
        states.dispose()
    }
}

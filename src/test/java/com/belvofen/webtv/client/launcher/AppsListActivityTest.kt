/*
 * Robolectric tests of the launcher activities. SystemLauncherActivity must hand home over to
 * LauncherActivity. AppsListActivity fills its model's appsUserOrdered with marketplace apps, and
 * starting an app's download must end in an ACTION_VIEW intent for a package archive. The download
 * tests first mark the active network as validated. Each test waits with AppUnderTest.idleUntil
 * for the model or the intent.
 */
package com.belvofen.webtv.client.launcher

import android.content.Intent
import android.content.pm.PackageInstaller
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.TextView
import com.belvofen.webtv.client.AppUnderTest
import com.belvofen.webtv.client.LauncherActivity
import com.belvofen.webtv.client.MainApplication
import com.belvofen.webtv.client.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class AppsListActivityTest {

    @Before
    fun setUp() {
        AppUnderTest.start()
    }

    @Test
    fun homeHandsOverToTheLauncherWhenTheBrandHasNoSystemLauncher() {
        // setup() runs the activity through create, start and resume before its first started
        // intent is read.
        val home = Robolectric.buildActivity(SystemLauncherActivity::class.java).setup().get()
        assertEquals(LauncherActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
    }

    @Test
    fun theAppsGridListsTheMarketplaceApps() {
        val screen = Robolectric.buildActivity(AppsListActivity::class.java).setup().get()
        // Waits until the app list has loaded.
        AppUnderTest.idleUntil(20) { !screen.model.appsUserOrdered.value.isNullOrEmpty() }
        // The grid must list exactly these names, in this order.
        assertEquals(listOf("Weather", "Games"), screen.model.appsUserOrdered.value?.map { it.getAppName().toString() })
    }

    @Test
    fun nothingDownloadingShowsNoDownloadLabel() {
        val screen = Robolectric.buildActivity(AppsListActivity::class.java).setup().get()
        AppUnderTest.idleUntil(20) { !screen.model.appsUserOrdered.value.isNullOrEmpty() }
        // With no download started, the label is not shown.
        assertFalse(screen.findViewById<TextView>(R.id.downloadingLabel)!!.isShown)
    }

    @Test
    fun aMarketplaceAppIsDownloadedAndHandedToTheInstaller() {
        // A validated network, as WorkManager's network constraint asks of a device.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) })
        val screen = Robolectric.buildActivity(AppsListActivity::class.java).setup().get()
        AppUnderTest.idleUntil(20) { !screen.model.appsUserOrdered.value.isNullOrEmpty() }
        // start() on the matching app entry begins its download.
        screen.model.appsUserOrdered.value!!.first { it.packageName == "com.example.weather" }.start()
        var install: Intent? = null
        AppUnderTest.idleUntil(30) {
            // nextStartedActivity removes each intent it returns, so `?: install` keeps an
            // ACTION_VIEW intent found on an earlier poll.
            install = shadowOf(screen.application).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } ?: install
            install != null
        }
        // The install intent carries the Android package-archive MIME type.
        assertEquals("application/vnd.android.package-archive", install?.type)
    }

    @Test
    fun anAppTheSystemInstallerFailsToInstallIsHandedToTheUserInstaller() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) })
        val app = RuntimeEnvironment.getApplication()
        // Grants INSTALL_PACKAGES so the app may take the system install path.
        shadowOf(app).grantPermissions("android.permission.INSTALL_PACKAGES")
        val screen = Robolectric.buildActivity(AppsListActivity::class.java).setup().get()
        AppUnderTest.idleUntil(20) { !screen.model.appsUserOrdered.value.isNullOrEmpty() }
        screen.model.appsUserOrdered.value!!.first { it.packageName == "com.example.weather" }.start()
        // The app may install as the system does; Robolectric's installer then reports the session's
        // end with no success status, as a device's does when it refuses the package.
        var install: Intent? = null
        AppUnderTest.idleUntil(30) {
            install = shadowOf(app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } ?: install
            install != null
        }
        // After the system session ends without success, the user installer must still get the
        // archive.
        assertEquals("application/vnd.android.package-archive", install?.type)
    }
}

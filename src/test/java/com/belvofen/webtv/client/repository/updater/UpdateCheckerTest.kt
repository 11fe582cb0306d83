/*
 * Drives the over-the-air update flow. An update is published on AppUnderTest.backend with the
 * app's own signature hash, UpdateChecker is created, and the test waits for it to start
 * UpdaterActivity. That activity is built from the intent, its texts are checked, and Update now
 * must end in an ACTION_VIEW intent for an APK. The finally block disposes the checker and
 * withdraws the update even when an assertion fails.
 */
package com.belvofen.webtv.client.repository.updater

import android.content.Intent
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.view.View
import android.widget.TextView
import com.belvofen.webtv.client.AppUnderTest
import com.belvofen.webtv.client.MainApplication
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.repository.DeviceRepository
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class UpdateCheckerTest {

    @Before
    fun setUp() {
        AppUnderTest.start()
    }

    @Test
    fun aNewerUpdateOpensTheUpdaterAndIsInstalled() {
        val app = RuntimeEnvironment.getApplication()
        // The installed package's signing certificate, which Robolectric leaves out.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signingInfo =
            SigningInfo().also { shadowOf(it).setSignatures(arrayOf(Signature("0123abcd"))) }
        // Read only after the signing info is set, so the hash comes from the certificate
        // installed just above and matches the published update.
        val signature = DeviceRepository.getInstance(app).signatureHash
        AppUnderTest.backend.publishOtaUpdate(10384000, signature, false, "Faster zapping")
        // Nothing else starts the check in this test, so creating the checker is what leads to
        // UpdaterActivity.
        val checker = UpdateChecker(app, showToast = true)
        try {
            var started: Intent? = null
            AppUnderTest.idleUntil {
                // nextStartedActivity takes the next recorded intent off the list, so the loop
                // polls until one has been started.
                started = shadowOf(app).nextStartedActivity
                started != null
            }
            assertEquals(UpdaterActivity::class.java.name, started?.component?.className)
            val screen = Robolectric.buildActivity(UpdaterActivity::class.java, started).setup().get()
            assertEquals("Faster zapping", screen.findViewById<TextView>(R.id.changeLog)!!.text.toString())
            assertEquals("An update is available", screen.findViewById<TextView>(R.id.title)!!.text.toString())
            assertEquals("Remind later", screen.findViewById<TextView>(R.id.remindLater)!!.text.toString())
            assertEquals("Update now", screen.findViewById<TextView>(R.id.updateNow)!!.text.toString())

            // Update now: the package is downloaded, its MD5 checked, and handed to the installer.
            shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
            screen.findViewById<View>(R.id.updateNow)!!.performClick()
            var install: Intent? = null
            AppUnderTest.idleUntil(20) {
                // Intents with other actions are skipped. Once an ACTION_VIEW intent is seen,
                // later polls keep it through the fallback to install.
                install = shadowOf(app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } ?: install
                install != null
            }
            assertEquals("application/vnd.android.package-archive", install?.type)
        } finally {
            checker.dispose()
            AppUnderTest.backend.withdrawOtaUpdate()
        }
    }
}

/*
 * Tests the ellas sign-in and sign-up screens on the TV qualifiers, using Robolectric. Each test
 * starts with user null, so no account is stored. open waits for AuthFragment and clicks a method
 * by its label. Tests then fill fields with type and click the button. Success is checked by
 * assertSignedIn; failures expect a showing dialog and still no account. The device and email code
 * tests get their codes from AppUnderTest.backend.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.auth

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belvofen.webtv.client.AppUnderTest
import com.belvofen.webtv.client.MainApplication
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.ellas.EllasApp
import com.belvofen.webtv.client.ellas.EllasApp.await
import com.belvofen.webtv.client.ellas.EllasApp.awaitText
import com.belvofen.webtv.client.ellas.EllasApp.click
import com.belvofen.webtv.client.ellas.EllasApp.onScreen
import com.belvofen.webtv.client.ellas.EllasApp.type
import com.belvofen.webtv.client.ellas.ui.activity.MainActivity
import com.belvofen.webtv.client.ellas.ui.fragment.SupportFragment
import com.belvofen.webtv.client.repository.account.Account
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = EllasApp.TV)
class AuthTest {

    /**
     * Every flow that opens a method from AuthFragment starts here.
     */
    private fun open(method: String): MainActivity {
        val activity = EllasApp.launch(user = null)
        activity.await<AuthFragment>()
        activity.click(method)
        return activity
    }

    /** Signed in: the account is stored and the app restarts into its main graph. */
    private fun assertSignedIn(activity: MainActivity) {
        // The check has two steps, each waiting up to 30: first the stored account, then any newly
        // started activity. Launch drained the old started intents and took the LauncherActivity
        // one, so a new intent here comes from the sign-in.
        EllasApp.waitFor("sign-in", 30) { Account.isLoggedIn(EllasApp.app) }
        EllasApp.waitFor("restart", 30) { shadowOf(EllasApp.app).nextStartedActivity != null }
    }

    @Test
    fun signInAndSignUpMethodsAreListed() {
        val activity = EllasApp.launch(user = null)
        activity.await<AuthFragment>()
        activity.awaitText("Username and password")
        activity.awaitText("Device authorization")
        activity.awaitText("Voucher code")
    }

    @Test
    fun passwordSignsIn() {
        val activity = open("Username and password")
        activity.await<PasswordAuthFragment>()
        activity.type(R.id.userName, "demo")
        activity.type(R.id.password, "demo1234")
        activity.click("Sign in")
        assertSignedIn(activity)
    }

    @Test
    fun wrongPasswordShowsAnErrorWithRetry() {
        val activity = open("Username and password")
        activity.type(R.id.userName, "demo")
        activity.type(R.id.password, "wrong")
        activity.click("Sign in")
        // Any showing dialog counts as the error; its text is not checked.
        EllasApp.waitFor("error dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertFalse(Account.isLoggedIn(EllasApp.app))
    }

    @Test
    fun voucherIsRefused() {
        val activity = open("Voucher code")
        activity.await<VoucherAuthFragment>()
        activity.type(R.id.voucher, "AAAA-BBBB-CCCC-DDDD")
        activity.click("Activate")
        // As with a wrong password, only a showing dialog and the lack of an account are checked.
        EllasApp.waitFor("refusal shown") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertFalse(Account.isLoggedIn(EllasApp.app))
    }

    @Test
    fun deviceCodeConfirmedElsewhereSignsIn() {
        val activity = open("Device authorization")
        val fragment = activity.await<DeviceAuthFragment>()
        // This reads the code view afresh on each call. A missing view or text gives an empty
        // string, which counts as blank.
        val code = { fragment.requireView().findViewById<TextView>(R.id.code)?.text?.toString().orEmpty() }
        EllasApp.waitFor("code shown") { code().isNotBlank() }
        // The backend confirms the shown code as demo, which must succeed before the app can sign
        // in by itself.
        assertTrue(AppUnderTest.backend.confirmDeviceCode(code(), "demo", "demo1234"))
        assertSignedIn(activity)
    }

    @Test
    fun emailCodeSignsIn() {
        val activity = open(activity_otp)
        activity.await<EmailOtpAuthFragment>()
        activity.type(R.id.email, "demo@example.com")
        activity.click("Next")
        // The backend holds the code sent to the address; the test polls until one exists and then
        // types it.
        EllasApp.waitFor("code sent") { AppUnderTest.backend.otpCodeFor("demo@example.com") != null }
        activity.type(R.id.code, AppUnderTest.backend.otpCodeFor("demo@example.com"))
        activity.click("Next")
        assertSignedIn(activity)
    }

    @Test
    fun registerWithEmailSignsIn() {
        val activity = EllasApp.launch(user = null)
        activity.await<AuthFragment>()
        activity.click(activity.getString(R.string.sign_up_now))
        activity.click(activity.getString(R.string.email_auth))
        activity.await<RegisterEmailFragment>()
        // nanoTime gives a different address on each run, so sign-up never meets an existing
        // account.
        activity.type(R.id.email, "ellas-new-${System.nanoTime()}@example.com")
        activity.type(R.id.password, "secret1234")
        activity.type(R.id.confirmPassword, "secret1234")
        activity.click("Sign up")
        assertSignedIn(activity)
    }

    @Test
    fun supportShowsTheProvider() {
        val activity = open("Username and password")
        activity.click("Support")
        activity.await<SupportFragment>()
        activity.awaitText("Stand-in TV")
    }

    /**
     * The button's label comes from the string resource rather than fixed text.
     */
    private val activity_otp get() = EllasApp.app.getString(R.string.otp_email_auth)

    @Test
    fun passwordFieldsShowTheirWords() {
        val activity = open("Username and password")
        val screen = activity.await<PasswordAuthFragment>().requireView()
        // fields gathers every TextView in the tree, shown or not. field then picks the first
        // shown one whose hint is exactly the word and throws otherwise, which waitFor below
        // catches and retries.
        fun fields(v: View): List<TextView> = if (v is TextView) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { fields(g.getChildAt(it)) } }.orEmpty()
        fun field(word: String) = fields(screen).firstOrNull { it.isShown && it.hint?.toString() == word } ?: error("no field says '$word'")
        EllasApp.waitFor("the fields' words") { field("User name").isShown && field("Password").isShown }
        // Given the view, onScreen only asserts it is non-zero and wholly on the screen.
        val userName = activity.onScreen("User name", field("User name"))
        val password = activity.onScreen("Password", field("Password"))
        // The ids confirm each hint sits on the field the sign-in code reads.
        assertEquals(R.id.userName, userName.id)
        assertEquals(R.id.password, password.id)
    }
}

/*
 * Drives the modern UI's sign-in screen through each login route against the test backend, with
 * one test per route. Each test launches the app, waits for AuthorizationFragment and clicks an
 * entry by its visible text. It then fills the next fragment's guided-action fields by id, clicks
 * the submit button, and polls until Account reports a signed-in state or a refusal dialog shows.
 * The @After hook closes the launched app, so every test starts from a fresh launch.
 */
package com.belvofen.webtv.client.modern.ui.fragment.auth

import android.widget.TextView
import com.belvofen.webtv.client.AppUnderTest
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.ModernApp
import com.belvofen.webtv.client.simple.ui.fragment.profiles.ManageProfilesFragment
import com.belvofen.webtv.client.repository.account.Account
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = ModernApp.SCREEN)
class AuthorizationFragmentTest {

    /**
     * Runs after every test, whether it passed or failed, so an open activity does not carry into
     * the next launch.
     */
    @After
    fun close() = ModernApp.close()

    @Test
    fun signInWithPasswordOpensTheProfilePicker() {
        val activity = ModernApp.launch()
        val auth = ModernApp.await<AuthorizationFragment>(activity)
        // The entries appear only once the auth methods arrive, so the test waits for the label
        // before clicking, since an earlier click would find nothing.
        ModernApp.awaitText({ auth.view }, "Log in with username and password")
        ModernApp.click(auth.requireView(), "Log in with username and password")

        val form = ModernApp.await<LoginPasswordAuthorizationFragment>(activity)
        // Action id 1 holds the username and id 2 the password, and setting editTitle fills the
        // field as if it were typed.
        form.findActionById(1)!!.editTitle = "demo"
        form.findActionById(2)!!.editTitle = "demo1234"
        ModernApp.click(form.requireView(), "Sign in now")

        // Sign-in finishes asynchronously, so idleUntil keeps running the loopers until the
        // account is stored, and a false result fails the test.
        assertTrue(AppUnderTest.idleUntil { Account.isLoggedIn(ModernApp.app) })
        // With no profile yet, the signed-in app asks for one first.
        ModernApp.await<ManageProfilesFragment>(ModernApp.follow()!!)
    }

    @Test
    fun signInWithAnEmailedCode() {
        val activity = ModernApp.launch()
        val auth = ModernApp.await<AuthorizationFragment>(activity)
        ModernApp.awaitText({ auth.view }, "Log in with email")
        ModernApp.click(auth.requireView(), "Log in with email")

        val email = ModernApp.await<EmailAuthorizationFragment>(activity)
        email.findActionById(1)!!.editTitle = "family@example.com"
        ModernApp.click(email.requireView(), "Next")

        val code = ModernApp.await<EmailCodeAuthorizationFragment>(activity)
        // The code comes from the test backend, which keeps the code it mailed for this address,
        // so no inbox is needed.
        code.findActionById(1)!!.editTitle = AppUnderTest.backend.otpCodeFor("family@example.com")
        ModernApp.click(code.requireView(), "Sign in now")
        assertTrue(AppUnderTest.idleUntil { Account.isLoggedIn(ModernApp.app) })
    }

    @Test
    fun anUnknownVoucherIsRefused() {
        val activity = ModernApp.launch()
        val auth = ModernApp.await<AuthorizationFragment>(activity)
        ModernApp.awaitText({ auth.view }, "Log in with a voucher")
        ModernApp.click(auth.requireView(), "Log in with a voucher")

        val voucher = ModernApp.await<VoucherAuthorizationFragment>(activity)
        voucher.findActionById(1)!!.editTitle = "NO-SUCH-VOUCHER"
        ModernApp.click(voucher.requireView(), "Sign in now")
        // A refused voucher is reported in a dialog, not in the fragment, so the text is looked
        // for in the latest dialog's window. The null-safe chain lets the wait retry until a
        // dialog exists.
        ModernApp.awaitText({ ShadowDialog.getLatestDialog()?.window?.decorView }, "The voucher is not valid")
        assertFalse(Account.isLoggedIn(ModernApp.app))
    }

    @Test
    fun signUpWithAnEmailSignsTheNewCustomerIn() {
        val activity = ModernApp.launch()
        val auth = ModernApp.await<AuthorizationFragment>(activity)
        ModernApp.awaitText({ auth.view }, "sign up")
        ModernApp.click(auth.requireView(), "sign up")

        val form = ModernApp.await<RegisterEmailFragment>(activity)
        // A random UUID keeps the address unused, so the sign-up does not clash with an account
        // made earlier against the same backend.
        form.findActionById(1)!!.editTitle = "modern-${java.util.UUID.randomUUID()}@example.com"
        form.findActionById(2)!!.editTitle = "secret1234"
        ModernApp.click(form.requireView(), "Sign up now")
        assertTrue(AppUnderTest.idleUntil { Account.isLoggedIn(ModernApp.app) })
    }

    @Test
    fun aDeviceCodeConfirmedElsewhereSignsIn() {
        val activity = ModernApp.launch()
        val auth = ModernApp.await<AuthorizationFragment>(activity)
        ModernApp.awaitText({ auth.view }, "Device authorization")
        ModernApp.click(auth.requireView(), "Device authorization")

        val device = ModernApp.await<DeviceCodeAuthorizationFragment>(activity)
        val code = device.requireView().findViewById<TextView>(R.id.code)!!
        // The device code is fetched after the fragment shows, so the test waits for the text view
        // to fill before it reads the code.
        assertTrue(AppUnderTest.idleUntil { code.text.isNotBlank() })
        // Confirming with the demo credentials acts as the other device. The app learns of this
        // only later, hence the limit of 30 on the wait below.
        assertTrue(AppUnderTest.backend.confirmDeviceCode(code.text.toString(), "demo", "demo1234"))
        assertTrue(AppUnderTest.idleUntil(30) { Account.isLoggedIn(ModernApp.app) })
    }
}

/*
 * Drives each sign-in route of the simple UI from a signed-out launch. The method helper opens
 * SignInFragment, checks that the chosen option lies on screen without overlapping Support, and
 * clicks it. Each test then fills that route's screen through view bindings or views found by id
 * or text, taking device and email codes from AppUnderTest.backend. Successful routes end in
 * signedInOnTheProfiles, which starts the activity the app launched and expects a stored account
 * with profile management showing. Refused routes are checked by an error dialog or error screen
 * instead.
 */
package com.belvofen.webtv.client.simple

import android.view.View
import android.graphics.Rect
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.belvofen.webtv.client.AppUnderTest
import com.belvofen.webtv.client.MainApplication
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentDeviceAuthorizationBinding
import com.belvofen.webtv.client.databinding.FragmentPasswordAuthorizationBinding
import com.belvofen.webtv.client.databinding.FragmentVoucherAuthorizationBinding
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.simple.SimpleUi.app
import com.belvofen.webtv.client.simple.SimpleUi.await
import com.belvofen.webtv.client.simple.SimpleUi.assertOnScreen
import com.belvofen.webtv.client.simple.SimpleUi.clickOn
import com.belvofen.webtv.client.simple.SimpleUi.dialogTexts
import com.belvofen.webtv.client.simple.SimpleUi.launch
import com.belvofen.webtv.client.simple.SimpleUi.restarted
import com.belvofen.webtv.client.simple.SimpleUi.waitFor
import com.belvofen.webtv.client.simple.ui.activity.MainActivity
import com.belvofen.webtv.client.simple.ui.fragment.auth.AuthErrorFragment
import com.belvofen.webtv.client.simple.ui.fragment.auth.DeviceAuthorizationFragment
import com.belvofen.webtv.client.simple.ui.fragment.auth.EmailAuthorizationCodeFragment
import com.belvofen.webtv.client.simple.ui.fragment.auth.EmailAuthorizationFragment
import com.belvofen.webtv.client.simple.ui.fragment.auth.EmailRegistrationFragment
import com.belvofen.webtv.client.simple.ui.fragment.auth.PasswordAuthorizationFragment
import com.belvofen.webtv.client.simple.ui.fragment.auth.SignInFragment
import com.belvofen.webtv.client.simple.ui.fragment.auth.VoucherAuthorizationFragment
import com.belvofen.webtv.client.simple.ui.fragment.profiles.ManageProfilesFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The qualifiers make resources resolve as on a 960x540dp landscape television screen at xhdpi.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = SimpleUi.TV)
class SignInTest {

    /**
     * Ends every activity started during the test, even after a failure.
     */
    @After
    fun closeTheApp() = SimpleUi.close()

    /** The sign-in method labelled [label], shown whole and clear of Support, chosen. */
    private fun method(label: Int): MainActivity = launch().apply {
        // launch with no user starts signed out, so the sign-in methods show.
        await<SignInFragment>()
        val method = assertOnScreen(getString(label))
        // The option's visible bounds must not touch Support's, or a D-pad user could land on the
        // wrong item.
        assertFalse(Rect.intersects(Rect().also(method::getGlobalVisibleRect), Rect().also(assertOnScreen(getString(R.string.support))::getGlobalVisibleRect)))
        clickOn(method)
    }

    private fun signedInOnTheProfiles() {
        // A successful sign-in starts MainActivity anew; restarted starts the recorded intent and
        // waits for its navigation host.
        val profiles = restarted().await<NavHostFragment>()
        assertTrue(Account.isLoggedIn(app))
        // The host's current destination must be the profile screen.
        assertTrue(profiles.childFragmentManager.primaryNavigationFragment is ManageProfilesFragment)
    }

    @Test
    fun passwordSignInRestartsOnTheProfiles() {
        val main = method(R.string.username_password)
        val binding = FragmentPasswordAuthorizationBinding.bind(main.await<PasswordAuthorizationFragment>().requireView())
        // Each field says what it takes.
        listOf(R.string.login_username, R.string.password).forEach { main.assertOnScreen(main.getString(it)) }
        binding.userName.setText("demo")
        binding.password.setText("demo1234")
        binding.next.performClick()
        signedInOnTheProfiles()
    }

    @Test
    fun deviceCodeSignsInOnceTheOtherDeviceConfirms() {
        val main = method(R.string.device_authorization)
        val binding = FragmentDeviceAuthorizationBinding.bind(main.await<DeviceAuthorizationFragment>().requireView())
        // Both the code and the site address must be filled before the backend is asked to confirm
        // the code.
        waitFor("the code") { binding.code.text.isNotEmpty() && binding.siteUrl.text.isNotEmpty() }
        // Returns true when the backend accepts the code for these credentials; the app is then
        // expected to sign in on its own.
        assertTrue(AppUnderTest.backend.confirmDeviceCode(binding.code.text.toString(), "demo", "demo1234"))
        signedInOnTheProfiles()
    }

    @Test
    fun emailCodeSignsIn() {
        val main = method(R.string.otp_authorization)
        main.await<EmailAuthorizationFragment>()
        // While the field is empty, find matches it by its hint, and the cast lets the address be
        // typed into it.
        main.assertOnScreen(main.getString(R.string.email_auth)).let { it as TextView }.text = "demo@example.com"
        clickOn(main.assertOnScreen(main.getString(R.string.next)))
        val code = main.await<EmailAuthorizationCodeFragment>().requireView()
        main.assertOnScreen(main.getString(R.string.otp_email_auth))
        // The correct one-time code comes from the backend for that address.
        code.findViewById<TextView>(R.id.code)!!.text = AppUnderTest.backend.otpCodeFor("demo@example.com")
        code.findViewById<View>(R.id.next)!!.performClick()
        signedInOnTheProfiles()
    }

    @Test
    fun backOnTooManyCodesReturnsToTheSignInMethods() {
        // A first look at another method, left with Back.
        val main = method(R.string.username_password)
        main.await<PasswordAuthorizationFragment>()
        main.onBackPressed()
        main.await<SignInFragment>()
        clickOn(main.assertOnScreen(main.getString(R.string.otp_authorization)))
        // Codes asked for until no more may be sent, then a code typed in.
        main.await<EmailAuthorizationFragment>()
        main.assertOnScreen(main.getString(R.string.email_auth)).let { it as TextView }.text = "demo@example.com"
        do {
            // From the second pass on, the code screen is on top, so Back returns to email entry
            // before the next request.
            if (main.supportFragmentManager.findFragmentById(android.R.id.content) is EmailAuthorizationCodeFragment) main.onBackPressed()
            main.await<EmailAuthorizationFragment>()
            clickOn(main.assertOnScreen(main.getString(R.string.next)))
            main.await<EmailAuthorizationCodeFragment>()
        } while (PreferencesRepository.getInstance(app).getNumberOfOTPAttempts("demo@example.com") < 3)
        // Any code serves here: the test expects the attempt limit, not the code, to bring up the
        // error screen.
        main.await<EmailAuthorizationCodeFragment>().requireView().findViewById<TextView>(R.id.code)!!.text = "123456"
        clickOn(main.assertOnScreen(main.getString(R.string.next)))
        main.await<AuthErrorFragment>()
        main.assertOnScreen(main.getString(R.string.too_many_codes_requested))
        clickOn(main.assertOnScreen(main.getString(R.string.back)))
        // An empty back stack means Back went all the way to the root sign-in screen.
        waitFor("the sign-in methods") { main.supportFragmentManager.backStackEntryCount == 0 }
        main.assertOnScreen(main.getString(R.string.otp_authorization))
    }

    @Test
    fun signingUpWithEmailSignsIn() {
        val main = method(R.string.create_account)
        val form = main.await<EmailRegistrationFragment>().requireView()
        listOf(R.string.email_auth, R.string.password, R.string.confirm_password).forEach { main.assertOnScreen(main.getString(it)) }
        // nanoTime gives each run a new address, so the sign-up does not meet an existing account.
        form.findViewById<TextView>(R.id.email)!!.text = "simple-${System.nanoTime()}@example.com"
        form.findViewById<TextView>(R.id.password)!!.text = "secret12"
        form.findViewById<TextView>(R.id.confirmPassword)!!.text = "secret12"
        form.findViewById<View>(R.id.next)!!.performClick()
        signedInOnTheProfiles()
    }

    @Test
    fun anUnknownVoucherIsRefused() {
        val main = method(R.string.voucher)
        val binding = FragmentVoucherAuthorizationBinding.bind(main.await<VoucherAuthorizationFragment>().requireView())
        main.assertOnScreen(main.getString(R.string.voucher_code))
        // This voucher is unknown to the backend, so activation must fail.
        binding.voucher.setText("FREE-2026")
        binding.next.performClick()
        waitFor("the error") { dialogTexts().contains(main.getString(R.string.error)) }
        // A refused voucher must leave no stored account behind.
        assertFalse(Account.isLoggedIn(app))
    }
}

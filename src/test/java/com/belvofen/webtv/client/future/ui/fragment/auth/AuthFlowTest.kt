/*
 * Runs the sign-in and sign-up flows from a logged-out start against the backend returned by
 * AppUnderTest.start(). open picks a method from the auth screen's lists by its title, scrolling
 * until that title is bound. complete and signedIn then check that the account is stored and
 * create a profile, which the app needs before it reaches home. The tests that use the backend ask
 * it for device-code confirmation, emailed codes and voucher registration, so the app's requests
 * can succeed.
 */
package com.belvofen.webtv.client.future.ui.fragment.auth

import android.widget.EditText
import androidx.fragment.app.Fragment
import com.belvofen.webtv.backend.BackendServer
import com.belvofen.webtv.client.AppUnderTest
import com.belvofen.webtv.client.MainApplication
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.auth.AuthMethod
import com.belvofen.webtv.client.api.entities.auth.SignInMethod
import com.belvofen.webtv.client.api.entities.auth.SignUpMethod
import com.belvofen.webtv.client.future.FutureApp
import com.belvofen.webtv.client.future.FutureApp.app
import com.belvofen.webtv.client.future.FutureApp.await
import com.belvofen.webtv.client.future.FutureApp.click
import com.belvofen.webtv.client.future.FutureApp.launch
import com.belvofen.webtv.client.future.FutureApp.until
import com.belvofen.webtv.client.future.ui.activity.MainActivity
import com.belvofen.webtv.client.future.ui.fragment.HomeFragment
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.future.util.ViewState
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.simple.ui.fragment.profiles.ManageProfilesFragment
import com.belvofen.webtv.client.repository.account.Account
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.UUID

/** The future UI's sign-in and sign-up screens, from the app's start while logged out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = FutureApp.TV)
class AuthFlowTest {

    /**
     * Set in setUp before each test, and used to act on the server side of a sign-in flow.
     */
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = AppUnderTest.start()
    }

    private fun open(method: AuthMethod): MainActivity {
        val main = launch()
        val auth = main.await<AuthFragment>()
        // Any method that is not a SignInMethod is looked up in the sign-up list.
        val list = if (method is SignInMethod) auth.binding.signInMethods else auth.binding.signUpMethods
        val title = FutureUtils.getTitle(method, app).toString()
        until { list.adapter!!.itemCount > 0 }
        // Scrolls one position at a time, idling after each step, until the method's title is
        // bound; the loop stops after itemCount steps.
        for (i in 0 until list.adapter!!.itemCount) {
            if (FutureApp.find(list, title) != null) break
            list.scrollToPosition(i)
            AppUnderTest.idleUntil(1) { false }
        }
        click({ list }, title)
        return main
    }

    /**
     * AuthCompleted's Next stores the account; the profile screen comes first, and once there is a
     * profile the app goes on to its home screen.
     */
    private fun complete(main: MainActivity) {
        // await is given 20 here, unlike the other calls to it.
        val done = main.await<AuthCompletedFragment>(20)
        click({ done.view }, app.getString(R.string.next))
        signedIn(main)
    }

    private fun signedIn(main: MainActivity) {
        // The profile screen must come first, with the account already stored, before a profile is
        // made.
        main.await<ManageProfilesFragment>()
        assertTrue(Account.isLoggedIn(app))
        FutureApp.createProfile()
        main.await<HomeFragment>()
    }

    /** The form's field that shows the hint [hint], on screen. */
    private fun field(screen: Fragment, hint: Int) =
        FutureApp.views<EditText>(screen.view).single { it.hint?.toString() == app.getString(hint) }
            .also { assertTrue(app.getString(hint), FutureApp.onScreen(it)) }

    @Test
    fun theSignInAndSignUpMethodsOfTheBackendAreOffered() {
        val auth = launch().await<AuthFragment>()
        until { auth.signInMethodsAdapter.itemCount > 0 && auth.signUpMethodsAdapter.itemCount > 0 }
        // Every SignInMethod value is offered, and exactly one sign-up method is.
        assertEquals(SignInMethod.values().size, auth.signInMethodsAdapter.itemCount)
        assertEquals(1, auth.signUpMethodsAdapter.itemCount)
    }

    @Test
    fun signInWithPassword() {
        val main = open(SignInMethod.PASSWORD)
        val screen = main.await<PasswordAuthFragment>()
        field(screen, R.string.login_username).setText("demo")
        field(screen, R.string.password).setText("demo1234")
        // Every button on the form must show a label.
        assertTrue(FutureApp.views<MaterialButton>(screen.view).none { it.text.isNullOrBlank() })
        screen.binding.next.performClick()
        complete(main)
    }

    @Test
    fun aWrongPasswordShowsTheErrorAndBackReturnsToTheForm() {
        val main = open(SignInMethod.PASSWORD)
        val screen = main.await<PasswordAuthFragment>()
        screen.binding.userName.setText("demo")
        screen.binding.password.setText("wrong")
        screen.binding.next.performClick()
        until(what = "error") { screen.state is ViewState.Error }
        click({ screen.view }, app.getString(R.string.back))
        // Back leaves the error and shows the form again, and the account stays logged out.
        assertEquals(ViewState.Content, screen.state)
        assertFalse(Account.isLoggedIn(app))
    }

    @Test
    fun signInWithADeviceCodeConfirmedOnAnotherDevice() {
        val main = open(SignInMethod.DEVICE_CODE)
        val screen = main.await<DeviceAuthFragment>()
        until(what = "user code") { !screen.binding.code.text.isNullOrEmpty() }
        // The code shown on screen is confirmed with the demo credentials, the way another device
        // would confirm it.
        assertTrue(backend.confirmDeviceCode(screen.binding.code.text.toString(), "demo", "demo1234"))
        complete(main)
    }

    @Test
    fun signInWithAnEmailedCode() {
        val main = open(SignInMethod.OTP_EMAIL)
        val email = main.await<EmailAuthFragment>()
        field(email, R.string.email_auth).setText("demo@example.com")
        email.binding.next.performClick()
        val otp = main.await<EmailOTPAuthFragment>()
        // The code comes from the backend that emailed it.
        otp.binding.code.setText(backend.otpCodeFor("demo@example.com"))
        otp.binding.next.performClick()
        complete(main)
    }

    @Test
    fun afterThreeEmailedCodesTheErrorScreenShows() {
        // Three stored attempts for this address make the next request fail with the error screen.
        PreferencesRepository.getInstance(app).saveNumberOfOTPAttempts(3, "demo@example.com")
        val main = open(SignInMethod.OTP_EMAIL)
        val email = main.await<EmailAuthFragment>()
        email.binding.email.setText("demo@example.com")
        email.binding.next.performClick()
        val error = main.await<AuthErrorFragment>()
        // It says what went wrong, not only "Support" and "Back".
        until(what = "the message on screen") { FutureApp.onScreen(FutureApp.find(error.view, app.getString(R.string.otp_attempts_exceeded))) }
    }

    @Test
    fun anUnknownVoucherIsRefused() {
        val main = open(SignInMethod.VOUCHER)
        val screen = main.await<VoucherAuthFragment>()
        screen.binding.voucher.setText("NOSUCHVOUCHER")
        screen.binding.next.performClick()
        until(what = "error") { screen.state is ViewState.Error }
        assertFalse(Account.isLoggedIn(app))
    }

    @Test
    fun signInWithARegisteredVoucher() {
        backend.registerVoucher("ABCD-1234-EFGH", "premium")
        val main = open(SignInMethod.VOUCHER)
        val screen = main.await<VoucherAuthFragment>()
        field(screen, R.string.voucher_code).setText("ABCD1234EFGH")
        // The code is typed without dashes, and the field reformats it into dash-separated groups
        // of four.
        assertEquals("ABCD-1234-EFGH", screen.binding.voucher.text.toString())
        screen.binding.next.performClick()
        complete(main)
    }

    @Test
    fun registerWithEmailAndPassword() {
        val main = open(SignUpMethod.EMAIL)
        val screen = main.await<RegisterEmailFragment>()
        // A random address makes every run register a new account.
        field(screen, R.string.email_auth).setText("new-${UUID.randomUUID()}@example.com")
        field(screen, R.string.password).setText("secret99")
        field(screen, R.string.confirm_password).setText("secret99")
        screen.binding.next.performClick()
        // The sign-up stores the account itself, so the app goes on signed in without the completed screen.
        signedIn(main)
    }
}

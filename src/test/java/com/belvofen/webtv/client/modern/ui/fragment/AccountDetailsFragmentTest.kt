/*
 * Tests the Account screen of the modern UI, reached from the home menu: the customer shown, a
 * subscription's details, a voucher that activates a product, and the code for signing in on
 * another device. Tests that need a subscription or a clean account sign in as a new user from
 * ModernApp.newUser, whose password is secret1234. The TV-sized test moves the focus with remote
 * keys, then swaps RxJava's computation scheduler for a TestScheduler to run the code's countdown
 * to its expiry. @After destroys the activities the test started.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.graphics.drawable.BitmapDrawable
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import com.belvofen.webtv.client.AppUnderTest
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.ModernApp
import com.belvofen.webtv.client.modern.ModernApp.open
import com.belvofen.webtv.client.modern.ui.fragment.activation.ProductActivatedFragment
import com.belvofen.webtv.client.modern.ui.fragment.activation.ProductActivationFragment
import com.belvofen.webtv.client.modern.ui.fragment.auth.LogInOnOtherDeviceFragment
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = ModernApp.SCREEN)
class AccountDetailsFragmentTest {

    @After
    fun close() = ModernApp.close()

    /**
     * Signs in, opens Account from the home menu and waits for AccountDetailsFragment.
     */
    private fun account(user: String = "demo", password: String = "demo1234"): AccountDetailsFragment {
        val home = ModernApp.home(user, password)
        home.open("Account")
        return ModernApp.await<AccountDetailsFragment>(home.requireActivity())
    }

    private fun AccountDetailsFragment.press(id: Int) {
        // The result of the wait is not checked; if the button never shows, the click below still
        // runs.
        AppUnderTest.idleUntil { requireView().findViewById<View>(id)!!.isShown }
        requireView().findViewById<View>(id)!!.performClick()
    }

    @Test
    fun accountShowsTheCustomer() {
        val account = account()
        ModernApp.awaitText({ account.view }, "demo@example.com")
    }

    @Test
    fun aSubscriptionShowsItsDetails() {
        // A new paid user, so the first subscription has its manage button.
        val account = account(ModernApp.newUser(paid = true), "secret1234")
        account.press(R.id.manageFirstSubscription)
        val details = ModernApp.await<SubscriptionDetailsFragment>(account.requireActivity())
        ModernApp.awaitText({ details.view }, "Premium")
    }

    @Test
    fun aVoucherActivatesTheProduct() {
        val account = account(ModernApp.newUser(), "secret1234")
        // The voucher is registered after sign-up, for the user's later activation.
        AppUnderTest.backend.registerVoucher("MODERN-ACTIVATE", "premium")
        account.press(R.id.activateProduct)
        val activation = ModernApp.await<ProductActivationFragment>(account.requireActivity())
        // The code goes straight into the title of action 1, with no typing.
        activation.findActionById(1)!!.editTitle = "MODERN-ACTIVATE"
        ModernApp.click(activation.requireView(), "Activate")
        ModernApp.await<ProductActivatedFragment>(account.requireActivity())
    }

    @Test
    fun logInOnAnotherDeviceShowsACode() {
        val account = account()
        account.press(R.id.logInOnOtherDevices)
        val other = ModernApp.await<LogInOnOtherDeviceFragment>(account.requireActivity())
        // awaitText matches substrings, so any text containing "second" passes, including
        // "seconds".
        ModernApp.awaitText({ other.view }, "second", "seconds")
    }

    @Test
    @Config(qualifiers = ModernApp.TV)
    fun theButtonsSayWhatTheyDoAndOkOpensTheCodeForOtherDevices() {
        val account = account(ModernApp.newUser(paid = true), "secret1234")
        // Labels read from the app's resources, so the test follows the shown language.
        val words = listOf(R.string.add_subscription, R.string.login_on_other_devices, R.string.manage_subscription).map { account.getString(it) }
        words.forEach { ModernApp.awaitText({ account.view }, it) }
        val buttons = words.map { ModernApp.shown(account.view, it) }
        buttons.forEach { ModernApp.assertShown(it) }
        // The remote walks Up or Down to "Log in on other devices"; OK opens it, on the test's clock.
        val logIn = buttons[1]
        // Each pass presses Up when the focused view lies below the button, else Down, also when
        // nothing has focus; a focus at top 600 with the button at top 500 gives Up.
        assertTrue("focus on ${words[1]}", AppUnderTest.idleUntil {
            val focused = logIn.rootView.findFocus()
            if (focused != logIn) AppUnderTest.remote(logIn, if (focused != null && ModernApp.rect(focused).top > ModernApp.rect(logIn).top) KeyEvent.KEYCODE_DPAD_UP else KeyEvent.KEYCODE_DPAD_DOWN)
            focused == logIn
        })
        // From here, work the code puts on the computation scheduler runs only when the test moves
        // this clock; the focus moves above still ran on the default scheduler.
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            AppUnderTest.remote(logIn, KeyEvent.KEYCODE_DPAD_CENTER)
            val other = ModernApp.await<LogInOnOtherDeviceFragment>(account.requireActivity()).requireView()
            ModernApp.assertShown(ModernApp.shown(other, words[1]))
            val qr = other.findViewById<ImageView>(R.id.qrCode)!!
            // Each poll moves the clock one second until the code shows as a bitmap.
            assertTrue("the code", AppUnderTest.idleUntil { clock.advanceTimeBy(1, TimeUnit.SECONDS); qr.isShown && qr.drawable is BitmapDrawable })
            ModernApp.assertShown(qr)
            // Once the count ends, the expiry message shows and Retry asks for a new code.
            clock.advanceTimeBy(10, TimeUnit.MINUTES)
            // The code's countdown has run out on the clock moved ten minutes ahead.
            ModernApp.awaitText({ other }, account.getString(R.string.code_expired))
            ModernApp.assertShown(ModernApp.shown(other, account.getString(R.string.retry)))
        } finally {
            // Restores RxJava's default schedulers, also when an assertion fails, so later tests
            // do not run on this clock.
            RxJavaPlugins.reset()
        }
    }
}

package com.belvofen.webtv.client.modern.ui.fragment.auth

import com.belvofen.webtv.client.AppUnderTest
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

    @After
    fun close() = ModernApp.close()

    @Test
    fun signInWithPasswordOpensTheProfilePicker() {
        val activity = ModernApp.launch()
        val auth = ModernApp.await<AuthorizationFragment>(activity)
        ModernApp.awaitText({ auth.view }, "Log in with username and password")
        ModernApp.click(auth.requireView(), "Log in with username and password")

        val form = ModernApp.await<LoginPasswordAuthorizationFragment>(activity)
        form.findActionById(1)!!.editTitle = "demo"
        form.findActionById(2)!!.editTitle = "demo1234"
        ModernApp.click(form.requireView(), "Sign in now")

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
        ModernApp.awaitText({ ShadowDialog.getLatestDialog()?.window?.decorView }, "The voucher is not valid")
        assertFalse(Account.isLoggedIn(ModernApp.app))
    }
}

package com.belvofen.webtv.client.modern.ui.fragment

import android.view.View
import com.belvofen.webtv.client.AppUnderTest
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.ModernApp
import com.belvofen.webtv.client.modern.ModernApp.open
import com.belvofen.webtv.client.modern.ui.fragment.activation.ProductActivatedFragment
import com.belvofen.webtv.client.modern.ui.fragment.activation.ProductActivationFragment
import com.belvofen.webtv.client.modern.ui.fragment.auth.LogInOnOtherDeviceFragment
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = ModernApp.SCREEN)
class AccountDetailsFragmentTest {

    @After
    fun close() = ModernApp.close()

    private fun account(user: String = "demo", password: String = "demo1234"): AccountDetailsFragment {
        val home = ModernApp.home(user, password)
        home.open("Account")
        return ModernApp.await<AccountDetailsFragment>(home.requireActivity())
    }

    private fun AccountDetailsFragment.press(id: Int) {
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
        val account = account(ModernApp.newUser(paid = true), "secret1234")
        account.press(R.id.manageFirstSubscription)
        val details = ModernApp.await<SubscriptionDetailsFragment>(account.requireActivity())
        ModernApp.awaitText({ details.view }, "Premium")
    }

    @Test
    fun aVoucherActivatesTheProduct() {
        val account = account(ModernApp.newUser(), "secret1234")
        AppUnderTest.backend.registerVoucher("MODERN-ACTIVATE", "premium")
        account.press(R.id.activateProduct)
        val activation = ModernApp.await<ProductActivationFragment>(account.requireActivity())
        activation.findActionById(1)!!.editTitle = "MODERN-ACTIVATE"
        ModernApp.click(activation.requireView(), "Activate")
        ModernApp.await<ProductActivatedFragment>(account.requireActivity())
    }

    @Test
    fun logInOnAnotherDeviceShowsACode() {
        val account = account()
        account.press(R.id.logInOnOtherDevices)
        val other = ModernApp.await<LogInOnOtherDeviceFragment>(account.requireActivity())
        ModernApp.awaitText({ other.view }, "second", "seconds")
    }
}

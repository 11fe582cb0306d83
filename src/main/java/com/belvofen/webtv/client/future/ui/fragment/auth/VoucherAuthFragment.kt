/*
 * Runs the voucher sign-in screen. The view model's state drives the fragment's displayed state,
 * and each success event navigates to AuthCompleted with an Account built from the event value.
 */
package com.belvofen.webtv.client.future.ui.fragment.auth

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentFutureAuthVoucherBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.future.ui.viewmodel.VoucherAuthViewModel
import com.belvofen.webtv.client.future.util.MultiStateFragment
import com.belvofen.webtv.client.repository.account.Account
import kotlin.reflect.KProperty1

/**
 * Sign-in with a voucher code; the session goes on to AuthCompleted.
 */
class VoucherAuthFragment : MultiStateFragment<FragmentFutureAuthVoucherBinding>() {

    /**
     * viewModels() scopes the model to this fragment and creates it lazily on first access, which
     * here happens in onCreate.
     */
    val model: VoucherAuthViewModel by viewModels()

    override val initialFocus: KProperty1<FragmentFutureAuthVoucherBinding, View> = FragmentFutureAuthVoucherBinding::voucher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observe(model.state) { setState(it) }
        observe(model.authSuccessEvent) {
            // This uses plain navigate rather than navigateSafe, and it builds the arguments with
            // AuthCompletedFragmentArgs.toBundle, so the bundle keys come from that class.
            findNavController().navigate(
                R.id.action_voucherAuth_to_authCompleted,
                AuthCompletedFragmentArgs(Account(it)).toBundle()
            )
        }
    }

    fun support() {
        findNavController().navigateSafe(ActionOnlyNavDirections(R.id.action_voucherAuth_to_support))
    }
}

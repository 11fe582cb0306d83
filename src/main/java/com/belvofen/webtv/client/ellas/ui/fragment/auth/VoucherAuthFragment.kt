/*
 * Shows the voucher sign-in screen, reports failed attempts in a dialog that can retry, and offers
 * a route to support.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.auth

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentEllasVoucherAuthBinding
import com.belvofen.webtv.client.ellas.ui.fragment.BaseFragment
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.ellas.viewmodel.auth.VoucherAuthViewModel
import com.belvofen.webtv.client.repository.util.findMessage
import kotlin.reflect.KProperty1

/**
 * Sign-in with a voucher code. The layout binds the code two-way to model.voucher and calls
 * model.authorize() and support().
 */
class VoucherAuthFragment : BaseFragment<FragmentEllasVoucherAuthBinding>() {
    /**
     * The voucher field, given as a property reference into the binding, is the view meant to take
     * focus first.
     */
    override val defaultFocus: KProperty1<FragmentEllasVoucherAuthBinding, View> =
        FragmentEllasVoucherAuthBinding::voucher

    /**
     * Scoped to this fragment by viewModels(), so the model outlives view recreation and
     * configuration changes.
     */
    val model: VoucherAuthViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each error opens a dialog. Retry calls authorize() again with the voucher the model
        // currently holds, and Close only dismisses.
        observe(model.onError) { e ->
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.error)
                .setMessage(e.findMessage(context))
                .setPositiveButton(R.string.retry) { _, _ -> model.authorize() }
                .setNegativeButton(R.string.close, null)
                .show()
        }
    }

    override fun onBindingCreated(binding: FragmentEllasVoucherAuthBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        // Gives the layout its reference to this fragment, which it needs in order to call
        // support().
        binding.fragment = this
    }

    fun support() {
        // Goes through navigateSafe, so a navigation failure is logged instead of thrown.
        findNavController() navigateSafe VoucherAuthFragmentDirections.authToSupport()
    }
}

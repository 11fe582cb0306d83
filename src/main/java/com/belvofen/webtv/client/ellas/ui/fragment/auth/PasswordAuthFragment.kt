/*
 * Shows a password sign-in screen whose layout reaches this fragment through the binding's
 * fragment variable, so it can call support() and the view model. Errors from the view model's
 * errorEvent each open a dialog that can retry authorization through model.authorize(). support()
 * leaves for the support screen through the generated navigation direction. The binding must exist
 * before the layout can call back here, which is why the fragment reference is set in
 * onBindingCreated.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.auth

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentEllasAuthPasswordBinding
import com.belvofen.webtv.client.ellas.ui.fragment.BaseFragment
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.ellas.viewmodel.auth.PasswordAuthViewModel
import com.belvofen.webtv.client.repository.util.findMessage
import kotlin.reflect.KProperty1

class PasswordAuthFragment : BaseFragment<FragmentEllasAuthPasswordBinding>() {
    /**
     * Names the binding's password view as this screen's default focus target for BaseFragment.
     */
    override val defaultFocus: KProperty1<FragmentEllasAuthPasswordBinding, View> =
        FragmentEllasAuthPasswordBinding::password

    val model: PasswordAuthViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each value from errorEvent opens a new dialog; the value is asserted non-null before its
        // message is looked up with the current context. Retry calls model.authorize() again, and
        // Close only dismisses.
        observe(model.errorEvent) { e ->
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.error)
                .setMessage(e!!.findMessage(context))
                .setPositiveButton(R.string.retry) { _, _ -> model.authorize() }
                .setNegativeButton(R.string.close, null)
                .show()
        }
    }

    fun support() {
        findNavController() navigateSafe PasswordAuthFragmentDirections.authToSupport()
    }

    override fun onBindingCreated(binding: FragmentEllasAuthPasswordBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)

        // Exposes this fragment to the layout's data binding, so layout expressions can reach
        // support() and model.
        binding.fragment = this
    }
}

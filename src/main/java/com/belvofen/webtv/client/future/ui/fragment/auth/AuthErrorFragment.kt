/*
 * Error screen whose back button returns to the auth destination, and whose support method
 * navigates to the support screen through navigateSafe.
 */
package com.belvofen.webtv.client.future.ui.fragment.auth

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentFutureAuthErrorBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.future.util.MultiStateFragment
import kotlin.reflect.KProperty1

class AuthErrorFragment : MultiStateFragment<FragmentFutureAuthErrorBinding>() {

    override val initialFocus: KProperty1<FragmentFutureAuthErrorBinding, View> = FragmentFutureAuthErrorBinding::back

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With inclusive false, popBackStack removes every destination above auth and leaves auth
        // on top; if auth is not on the back stack, it does nothing and returns false.
        binding.back.setOnClickListener { findNavController().popBackStack(R.id.auth, false) }
    }

    fun support() {
        findNavController().navigateSafe(AuthErrorFragmentDirections.actionAuthErrorToSupport())
    }
}

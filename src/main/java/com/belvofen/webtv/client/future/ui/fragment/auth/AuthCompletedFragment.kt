/*
 * Shows a sign-up confirmation message built from two string resources and, when restart is
 * called, stores the account received through the navigation arguments with Account.set.
 */
package com.belvofen.webtv.client.future.ui.fragment.auth

import android.os.Bundle
import android.view.View
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentFutureAuthCompletedBinding
import com.belvofen.webtv.client.future.util.MultiStateFragment
import com.belvofen.webtv.client.repository.account.Account

class AuthCompletedFragment : MultiStateFragment<FragmentFutureAuthCompletedBinding>() {

    /**
     * Parsed lazily on first use, so a missing or null account only fails when restart runs;
     * requireArguments throws if the fragment has no arguments at all.
     */
    private val args: AuthCompletedFragmentArgs by lazy { AuthCompletedFragmentArgs.fromBundle(requireArguments()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.message.text = getString(R.string.thank_you_for_signing_up_with_brand_click_on_next_to_start_watching, getString(R.string.app_tm))
    }

    fun restart() {
        Account.set(requireContext(), args.account)
    }
}

/*
 * Shows an authorization error screen with two actions: the back button unwinds the parent
 * fragment manager's back stack to a recorded transaction, and the support button opens the
 * support screen on top.
 */
package com.belvofen.webtv.client.simple.ui.fragment.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.belvofen.webtv.client.databinding.FragmentAuthErrorSimpleBinding
import com.belvofen.webtv.client.simple.ui.fragment.settings.SupportFragment
import com.belvofen.webtv.client.simple.util.TRANSACTION_ID
import com.belvofen.webtv.client.simple.util.add

class AuthErrorFragment : Fragment() {

    /**
     * Assigned in onCreateView, so reading it before the view is created throws.
     */
    private lateinit var binding: FragmentAuthErrorSimpleBinding

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentAuthErrorSimpleBinding.inflate(inflater, container, false)
        // Lets layout binding expressions reach this fragment.
        binding.fragment = this
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The matching fragment's TRANSACTION_ID argument is read as a back stack entry id. If no
        // fragment carries that key, the click does nothing.
        binding.back.setOnClickListener {
            // Back to the sign-in screen: pops the first screen added over it, and all above.
            parentFragmentManager.fragments.firstNotNullOfOrNull { it.arguments?.takeIf { args -> args.containsKey(TRANSACTION_ID) } }
                ?.let { parentFragmentManager.popBackStack(it.getInt(TRANSACTION_ID), FragmentManager.POP_BACK_STACK_INCLUSIVE) }
        }
        binding.support.setOnClickListener {
            add(SupportFragment())
        }
    }
}

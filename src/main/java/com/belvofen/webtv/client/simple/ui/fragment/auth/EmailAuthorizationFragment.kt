/*
 * Drives the email sign-in screen: the send button asks the view model to log in, capped by an
 * attempt count kept in preferences for each email, and each value published on
 * authProceedingState opens the code-entry screen with its token, email and time. Errors passed to
 * the model's onError callback are shown in a modal dialog. That callback is registered once per
 * fragment in onCreate, while the state observer and click listeners are bound to each newly
 * created view.
 */
package com.belvofen.webtv.client.simple.ui.fragment.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentEmailAuthorizationBinding
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.auth.EmailAuthorizationViewModel
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.ui.fragment.settings.SupportFragment
import com.belvofen.webtv.client.simple.util.add
import org.koin.androidx.viewmodel.ext.android.viewModel

class EmailAuthorizationFragment : Fragment() {

    private lateinit var binding: FragmentEmailAuthorizationBinding

    val model by viewModel<EmailAuthorizationViewModel>()

    private val preferencesRepository by lazy {
        PreferencesRepository.getInstance(requireContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped when the fragment is detached, since both the dialog and the message lookup need
        // a context.
        model.onError {
            context ?: return@onError
            Modal.Builder(context!!)
                .setColorRes(R.color.color_error)
                .setIcon(R.drawable.ic_error_icon)
                .setTitle(R.string.error)
                .setMessage(it.findMessage(context ?: return@onError))
                .setPositiveButton(R.string.ok)
                .show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEmailAuthorizationBinding.inflate(inflater, container, false)
        binding.fragment = this
        binding.lifecycleOwner = viewLifecycleOwner

        binding.support.setOnClickListener {
            add(SupportFragment())
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle, so the observer goes away with the view and is not added
        // twice when the view is recreated.
        model.authProceedingState.observe(viewLifecycleOwner) {
            add(EmailAuthorizationCodeFragment.create(it.token, it.email, it.time))
        }

        binding.send.setOnClickListener {
            // The count is looked up for the address as currently typed. With 2 stored attempts
            // the tap records 3 and logs in; with 3 the tap does nothing.
            val numberOfOTPAttempts =
                preferencesRepository.getNumberOfOTPAttempts(binding.email.text.toString())
            // A new code is only requested while fewer than three attempts were made
            if (numberOfOTPAttempts < 3) {
                model.setResendAttemptsNumber(numberOfOTPAttempts + 1)
                model.logIn()
            }
        }
    }
}

/*
 * Drives the email step of sign-in. It mirrors the view model's state onto the screen. When the
 * model reports that login can proceed, it navigates to the one-time-code screen with the token,
 * email and time from that report. Pressing next reads a stored count of code attempts for the
 * typed email, then either hands the incremented count to the model and starts login or opens the
 * error screen.
 */
package com.belvofen.webtv.client.future.ui.fragment.auth

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.databinding.FragmentFutureAuthEmailBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.future.ui.viewmodel.EmailAuthViewModel
import com.belvofen.webtv.client.future.util.MultiStateFragment
import com.belvofen.webtv.client.repository.PreferencesRepository
import kotlin.reflect.KProperty1

class EmailAuthFragment : MultiStateFragment<FragmentFutureAuthEmailBinding>() {

    /**
     * Lazy because requireContext fails before the fragment is attached; the first read happens
     * inside the click listener, after attachment.
     */
    private val preferencesRepository by lazy {
        PreferencesRepository.getInstance(requireContext())
    }

    val model: EmailAuthViewModel by viewModels()

    override val initialFocus: KProperty1<FragmentFutureAuthEmailBinding, View> =
        FragmentFutureAuthEmailBinding::email

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The non-null assertion makes a null state emission throw instead of being ignored.
        observe(model.state) { state ->
            setState(state!!)
        }
        observe(model.authProceedingState) { state ->
            findNavController().navigateSafe(
                EmailAuthFragmentDirections.actionEmailAuthToEmailOTPAuth(
                    state.token,
                    state.email,
                    state.time
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.next.setOnClickListener {
            // The count is looked up on every click, keyed by whatever text the email field holds
            // at that moment.
            var attempts = preferencesRepository.getNumberOfOTPAttempts(binding.email.text.toString())
            // Below the limit the login proceeds; otherwise the error screen is shown
            if (attempts < 3) {
                // Example: a stored count of 2 gives the model 3 and login runs; a stored count of
                // 3 or more skips login.
                attempts += 1
                model.resendAttemptsNumber = attempts
                model.logIn()
            } else {
                findNavController().navigateSafe(
                    EmailAuthFragmentDirections.actionEmailAuthToAuthError()
                )
            }
        }
    }

    fun support() {
        findNavController().navigateSafe(EmailAuthFragmentDirections.actionEmailAuthToSupport())
    }
}

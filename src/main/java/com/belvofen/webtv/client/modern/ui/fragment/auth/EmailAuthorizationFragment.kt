/*
 * First step of one-time-code sign-in by e-mail. It takes an address, checks how many codes that
 * address has already had, and asks EmailAuthorizationViewModel to send one. On ProceedingState it
 * resets the state and adds EmailCodeAuthorizationFragment on top, passing the token, address and
 * time that the model returned. Errors go through showError and reset the state when they are
 * dismissed.
 */
package com.belvofen.webtv.client.modern.ui.fragment.auth

import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.fragment.app.viewModels
import androidx.leanback.widget.GuidedAction
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.model.auth.EmailAuthorizationViewModel
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.modern.util.ui.BaseGuidedStepSupportFragment
import com.belvofen.webtv.client.modern.util.ui.add
import com.belvofen.webtv.client.repository.PreferencesRepository

/**
 * Sign-in with a one-time code: the code goes to the e-mail address entered here, and
 * [EmailCodeAuthorizationFragment] takes it. Three codes per address at most.
 */
class EmailAuthorizationFragment : BaseGuidedStepSupportFragment() {

    private val model by viewModels<EmailAuthorizationViewModel>()

    override fun onCreateGuidance(savedInstanceState: Bundle?) =
        guidance(getString(R.string.login_with_email), getString(R.string.activate_with_email))

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        actions += editAction(ACTION_EMAIL, R.string.email_auth, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        actions += GuidedAction.Builder(context).id(ACTION_SEND).title(R.string.next).build()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.bind(model.state, { state ->
            setProgressVisible(state is EmailAuthorizationViewModel.LoadingState)
            when (state) {
                is EmailAuthorizationViewModel.ProceedingState -> {
                    // Reset before adding the next step, so that coming back here does not push
                    // that step again.
                    model.resetState()
                    add(parentFragmentManager, EmailCodeAuthorizationFragment.create(state.token, state.email, state.time))
                }
                is EmailAuthorizationViewModel.ErrorState -> showError(state.error) { model.resetState() }
            }
        })
    }

    override fun onGuidedActionClicked(action: GuidedAction?) {
        // Only the Next action starts a request; clicks on the address field are ignored.
        if (action?.id != ACTION_SEND) return
        val email = editedText(ACTION_EMAIL)
        // The count is stored per address in preferences. At 3 or more the click does nothing and
        // shows no message: a count of 2 sends a third code, a count of 3 stops.
        val attempts = PreferencesRepository.getInstance(requireContext()).getNumberOfOTPAttempts(email)
        if (attempts < 3) {
            // Set before logIn is called, so the model already has the count when the request
            // runs.
            model.setResendAttemptsNumber(attempts)
            model.logIn(email)
        }
    }

    companion object {
        private const val ACTION_EMAIL = 1L
        private const val ACTION_SEND = 2L
    }
}

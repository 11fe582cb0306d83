/*
 * Second step of e-mail sign-in: takes the mailed code, shows how long it stays valid and lets the
 * user ask for a new one. The arguments written by create carry the token, the address and the
 * request time. onCreate seeds the model with them once. From then on the model's countdown,
 * otpExpired and state feeds drive the description text, the resend button and the sign-in. An
 * AuthenticatedState stores the account, and a ProceedingState after a resend swaps in the token
 * that the next log-in sends.
 */
package com.belvofen.webtv.client.modern.ui.fragment.auth

import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.leanback.widget.GuidedAction
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.model.auth.EmailCodeAuthorizationViewModel
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.modern.util.ui.BaseGuidedStepSupportFragment
import com.belvofen.webtv.client.repository.account.Account

/**
 * The one-time code that [EmailAuthorizationFragment] had sent: valid for 30 s, then a new one
 * can be sent (three per address).
 */
class EmailCodeAuthorizationFragment : BaseGuidedStepSupportFragment() {

    private val model by viewModels<EmailCodeAuthorizationViewModel>()
    /**
     * Read from the arguments on every access; a missing address becomes the empty string.
     */
    private val email get() = requireArguments().getString(EXTRA_EMAIL).orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on a fresh start. After a configuration change the fragment-scoped model
        // already holds the token, count and timer, and seeding it again would restart the timer.
        if (savedInstanceState == null) {
            model.setToken(requireArguments().getString(EXTRA_TOKEN).orEmpty())
            model.setResendAttemptsNumber(model.preferencesRepository.getNumberOfOTPAttempts(email))
            // The code is valid for 30 s from when it was asked for.
            val elapsed = System.currentTimeMillis() - requireArguments().getLong(EXTRA_TIME)
            // A code asked for 12000 ms ago leaves 18000 ms. A code older than 30 s gives 0 rather
            // than a negative time. A missing time reads as 0, which makes elapsed huge and the
            // timer 0.
            model.startTimer((30000 - elapsed).coerceAtLeast(0))
        }
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?) =
        guidance(getString(R.string.otp_email_auth), email)

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        actions += editAction(ACTION_CODE, R.string.otp_authorization, InputType.TYPE_CLASS_NUMBER)
        actions += GuidedAction.Builder(context).id(ACTION_LOG_IN).title(R.string.sign_in_now).build()
        actions += GuidedAction.Builder(context).id(ACTION_RESEND).title(R.string.modern_send_new_code).build()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        model.countdown.observe(viewLifecycleOwner) {
            // Values below 10 use otp_valid0, so 7 takes that string while 12 takes otp_valid; the
            // value is passed as text.
            guidanceStylist.descriptionView?.text = getString(if (it < 10) R.string.otp_valid0 else R.string.otp_valid, it.toString())
        }
        // A new code can be asked for once this one has expired, three per address.
        model.otpExpired.observe(viewLifecycleOwner) { expired ->
            findActionById(ACTION_RESEND)?.isEnabled = expired && (model.resendAttemptsNumber.value ?: 0) < 3
            // The enabled flag was changed on the action object, so the list has to be told to
            // redraw that row.
            notifyActionChanged(ACTION_RESEND)
        }
        view.bind(model.state, { state ->
            setProgressVisible(state is EmailCodeAuthorizationViewModel.LoadingState)
            when (state) {
                is EmailCodeAuthorizationViewModel.ProceedingState -> model.setToken(state.token)
                is EmailCodeAuthorizationViewModel.AuthenticatedState -> Account.set(context, Account(state.token))
                is EmailCodeAuthorizationViewModel.ErrorState -> showError(state.error) { model.resetState() }
            }
        })
    }

    override fun onGuidedActionClicked(action: GuidedAction?) {
        when (action?.id) {
            // Sends the typed code with the current token (empty if there is none) and the
            // address.
            ACTION_LOG_IN -> model.logIn(editedText(ACTION_CODE), model.token.value.orEmpty(), email)
            ACTION_RESEND -> model.resend(email)
        }
    }

    companion object {
        private const val ACTION_CODE = 1L
        private const val ACTION_LOG_IN = 2L
        private const val ACTION_RESEND = 3L
        private const val EXTRA_TOKEN = "token"
        private const val EXTRA_EMAIL = "email"
        private const val EXTRA_TIME = "time"

        fun create(token: String, email: String, time: Long) = EmailCodeAuthorizationFragment().apply {
            arguments = bundleOf(EXTRA_TOKEN to token, EXTRA_EMAIL to email, EXTRA_TIME to time)
        }
    }
}

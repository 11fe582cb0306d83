package com.belvofen.webtv.client.modern.ui.fragment.auth

import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.fragment.app.viewModels
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.model.auth.EmailAuthorizationViewModel
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.modern.util.ui.BaseGuidedStepSupportFragment
import com.belvofen.webtv.client.modern.util.ui.add
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.ui.activity.Modal

/**
 * Sign-in with a one-time code: the code goes to the e-mail address entered here, and
 * [EmailCodeAuthorizationFragment] takes it. Three codes per address at most.
 */
class EmailAuthorizationFragment : BaseGuidedStepSupportFragment() {

    private val model by viewModels<EmailAuthorizationViewModel>()

    override fun onCreateGuidance(savedInstanceState: Bundle?) = GuidanceStylist.Guidance(
        getString(R.string.login_with_email),
        getString(R.string.activate_with_email),
        getString(R.string.app_tm),
        null
    )

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        actions += GuidedAction.Builder(context).id(ACTION_EMAIL)
            .title(R.string.email_auth).editTitle("").descriptionEditable(false).editable(true)
            .editInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS).build()
        actions += GuidedAction.Builder(context).id(ACTION_SEND).title(R.string.next).build()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.bind(model.state, { state ->
            setProgressVisible(state is EmailAuthorizationViewModel.LoadingState)
            when (state) {
                is EmailAuthorizationViewModel.ProceedingState -> {
                    model.resetState()
                    add(parentFragmentManager, EmailCodeAuthorizationFragment.create(state.token, state.email, state.time))
                }
                is EmailAuthorizationViewModel.ErrorState -> Modal.Builder(context)
                    .setColorRes(R.color.color_error)
                    .setIcon(R.drawable.ic_error_icon)
                    .setTitle(R.string.error)
                    .setMessage(state.error.findMessage(context))
                    .setPositiveButton(R.string.ok) { model.resetState() }
                    .show()
            }
        })
    }

    override fun onGuidedActionClicked(action: GuidedAction?) {
        if (action?.id != ACTION_SEND) return
        val email = findActionById(ACTION_EMAIL)?.editTitle?.toString().orEmpty()
        val attempts = PreferencesRepository.getInstance(requireContext()).getNumberOfOTPAttempts(email)
        if (attempts < 3) {
            model.setResendAttemptsNumber(attempts)
            model.logIn(email)
        }
    }

    companion object {
        private const val ACTION_EMAIL = 1L
        private const val ACTION_SEND = 2L
    }
}

/*
 * Guided step with a user-name field, a password field and a sign-in button, backed by
 * LoginPasswordAuthorizationViewModel. A click on sign-in sends both fields to logIn. The bound
 * state shows progress while loading and stores an Account from the token on success. On error it
 * calls showError, and dismissing the error resets the state.
 */
package com.belvofen.webtv.client.modern.ui.fragment.auth

import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.fragment.app.viewModels
import androidx.leanback.widget.GuidedAction
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.model.auth.LoginPasswordAuthorizationViewModel
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.modern.util.ui.BaseGuidedStepSupportFragment
import com.belvofen.webtv.client.repository.account.Account

/**
 * Sign-in with a user name and a password.
 */
class LoginPasswordAuthorizationFragment : BaseGuidedStepSupportFragment() {

    private val model by viewModels<LoginPasswordAuthorizationViewModel>()

    override fun onCreateGuidance(savedInstanceState: Bundle?) =
        guidance(getString(R.string.login_with_username_and_password), getString(R.string.activate_with_your_login_information))

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        actions += editAction(ACTION_USER_NAME, R.string.login_username, InputType.TYPE_CLASS_TEXT)
        // The password variation masks the characters as they are typed.
        actions += editAction(ACTION_PASSWORD, R.string.password, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        actions += GuidedAction.Builder(context).id(ACTION_LOG_IN).title(R.string.sign_in_now).build()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any state other than authenticated or error only changes the progress indicator.
        view.bind(model.state, { state ->
            setProgressVisible(state is LoginPasswordAuthorizationViewModel.LoadingState)
            when (state) {
                is LoginPasswordAuthorizationViewModel.AuthenticatedState ->
                    Account.set(context, Account(state.token))
                is LoginPasswordAuthorizationViewModel.ErrorState -> showError(state.error) { model.resetState() }
            }
        })
    }

    override fun onGuidedActionClicked(action: GuidedAction?) {
        if (action?.id == ACTION_LOG_IN) {
            // Both fields are sent as they are, even when empty; nothing is checked here.
            model.logIn(editedText(ACTION_USER_NAME), editedText(ACTION_PASSWORD))
        }
    }

    /**
     * The ids are distinct within this step; editedText and the click handler look the actions up
     * by them.
     */
    companion object {
        private const val ACTION_USER_NAME = 1L
        private const val ACTION_PASSWORD = 2L
        private const val ACTION_LOG_IN = 3L
    }
}

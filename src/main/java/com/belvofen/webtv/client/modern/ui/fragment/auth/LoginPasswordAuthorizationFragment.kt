package com.belvofen.webtv.client.modern.ui.fragment.auth

import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.fragment.app.viewModels
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.model.auth.LoginPasswordAuthorizationViewModel
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.modern.util.ui.BaseGuidedStepSupportFragment
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.ui.activity.Modal

/**
 * Sign-in with a user name and a password.
 */
class LoginPasswordAuthorizationFragment : BaseGuidedStepSupportFragment() {

    private val model by viewModels<LoginPasswordAuthorizationViewModel>()

    override fun onCreateGuidance(savedInstanceState: Bundle?) = GuidanceStylist.Guidance(
        getString(R.string.login_with_username_and_password),
        getString(R.string.activate_with_your_login_information),
        getString(R.string.app_tm),
        null
    )

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        actions += GuidedAction.Builder(context).id(ACTION_USER_NAME)
            .title(R.string.login_username).editTitle("").descriptionEditable(false).editable(true)
            .editInputType(InputType.TYPE_CLASS_TEXT).build()
        actions += GuidedAction.Builder(context).id(ACTION_PASSWORD)
            .title(R.string.password).editTitle("").editable(true)
            .editInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD).build()
        actions += GuidedAction.Builder(context).id(ACTION_LOG_IN).title(R.string.sign_in_now).build()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.bind(model.state, { state ->
            setProgressVisible(state is LoginPasswordAuthorizationViewModel.LoadingState)
            when (state) {
                is LoginPasswordAuthorizationViewModel.AuthenticatedState ->
                    Account.set(context, Account(state.token))
                is LoginPasswordAuthorizationViewModel.ErrorState -> Modal.Builder(context)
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
        if (action?.id == ACTION_LOG_IN) {
            model.logIn(
                findActionById(ACTION_USER_NAME)?.editTitle?.toString().orEmpty(),
                findActionById(ACTION_PASSWORD)?.editTitle?.toString().orEmpty()
            )
        }
    }

    companion object {
        private const val ACTION_USER_NAME = 1L
        private const val ACTION_PASSWORD = 2L
        private const val ACTION_LOG_IN = 3L
    }
}

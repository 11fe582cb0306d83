/*
 * Guided step with one voucher field and a sign-in button over VoucherAuthorizationViewModel. A
 * click on sign-in passes the text to setVoucher. The bound state shows progress while loading and
 * stores an Account from the token once authorized. Errors are shown and reset the state when they
 * are dismissed.
 */
package com.belvofen.webtv.client.modern.ui.fragment.auth

import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.fragment.app.viewModels
import androidx.leanback.widget.GuidedAction
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.model.auth.VoucherAuthorizationViewModel
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.modern.util.ui.BaseGuidedStepSupportFragment
import com.belvofen.webtv.client.repository.account.Account

/**
 * Sign-in with a voucher code.
 */
class VoucherAuthorizationFragment : BaseGuidedStepSupportFragment() {

    private val model by viewModels<VoucherAuthorizationViewModel>()

    override fun onCreateGuidance(savedInstanceState: Bundle?) =
        guidance(getString(R.string.voucher_login), getString(R.string.login_using_your_voucher_code))

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        actions += editAction(ACTION_VOUCHER, R.string.voucher_code, InputType.TYPE_CLASS_TEXT)
        actions += GuidedAction.Builder(context).id(ACTION_LOG_IN).title(R.string.sign_in_now).build()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.bind(model.state, { state ->
            setProgressVisible(state is VoucherAuthorizationViewModel.LoadingState)
            // Loading and any other unmatched state fall through the when and only affect the
            // progress indicator.
            when (state) {
                is VoucherAuthorizationViewModel.AuthorizedState -> Account.set(context, Account(state.token))
                is VoucherAuthorizationViewModel.ErrorState -> showError(state.error) { model.resetState() }
            }
        })
    }

    override fun onGuidedActionClicked(action: GuidedAction?) {
        if (action?.id == ACTION_LOG_IN) {
            // No separate log-in call is made here. The text goes straight to setVoucher, even
            // when it is empty.
            model.setVoucher(editedText(ACTION_VOUCHER))
        }
    }

    companion object {
        private const val ACTION_VOUCHER = 1L
        private const val ACTION_LOG_IN = 2L
    }
}

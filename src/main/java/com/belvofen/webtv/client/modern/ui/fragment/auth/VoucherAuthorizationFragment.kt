package com.belvofen.webtv.client.modern.ui.fragment.auth

import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.fragment.app.viewModels
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.model.auth.VoucherAuthorizationViewModel
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.modern.util.ui.BaseGuidedStepSupportFragment
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.ui.activity.Modal

/**
 * Sign-in with a voucher code.
 */
class VoucherAuthorizationFragment : BaseGuidedStepSupportFragment() {

    private val model by viewModels<VoucherAuthorizationViewModel>()

    override fun onCreateGuidance(savedInstanceState: Bundle?) = GuidanceStylist.Guidance(
        getString(R.string.voucher_login),
        getString(R.string.login_using_your_voucher_code),
        getString(R.string.app_tm),
        null
    )

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        actions += GuidedAction.Builder(context).id(ACTION_VOUCHER)
            .title(R.string.voucher_code).editTitle("").descriptionEditable(false).editable(true)
            .editInputType(InputType.TYPE_CLASS_TEXT).build()
        actions += GuidedAction.Builder(context).id(ACTION_LOG_IN).title(R.string.sign_in_now).build()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.bind(model.state, { state ->
            setProgressVisible(state is VoucherAuthorizationViewModel.LoadingState)
            when (state) {
                is VoucherAuthorizationViewModel.AuthorizedState -> Account.set(context, Account(state.token))
                is VoucherAuthorizationViewModel.ErrorState -> Modal.Builder(context)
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
            model.setVoucher(findActionById(ACTION_VOUCHER)?.editTitle?.toString().orEmpty())
        }
    }

    companion object {
        private const val ACTION_VOUCHER = 1L
        private const val ACTION_LOG_IN = 2L
    }
}

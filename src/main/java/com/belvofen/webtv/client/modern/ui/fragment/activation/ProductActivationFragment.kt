/*
 * Lets the user enter a voucher code and asks ProductActivationViewModel to activate a product
 * with it. onCreateActions builds an editable code field and an activate button, and
 * onGuidedActionClicked reads the field and calls model.activate. onViewCreated binds model.state
 * to the view: progress shows while loading, success opens ProductActivatedFragment and failure
 * opens an error modal. Both outcomes call resetState, so the same outcome is not acted on again
 * when the state is bound anew.
 */
package com.belvofen.webtv.client.modern.ui.fragment.activation

import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.fragment.app.viewModels
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.model.ProductActivationViewModel
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.modern.util.ui.BaseGuidedStepSupportFragment
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.ui.activity.Modal

/**
 * Activates a product with a voucher code; success shows [ProductActivatedFragment].
 */
class ProductActivationFragment : BaseGuidedStepSupportFragment() {

    /**
     * Scoped to this fragment, so the activation state lasts as long as this step and survives
     * configuration changes.
     */
    private val model by viewModels<ProductActivationViewModel>()

    override fun onCreateGuidance(savedInstanceState: Bundle?) = GuidanceStylist.Guidance(
        getString(R.string.activate),
        getString(R.string.login_using_your_voucher_code),
        getString(R.string.app_tm),
        null
    )

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        // editTitle("") starts the field empty. The cap-characters flag only asks the keyboard for
        // upper case, and the text is sent as it was typed.
        actions += GuidedAction.Builder(context).id(ACTION_CODE)
            .title(R.string.voucher_code).editTitle("").editable(true)
            .editInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS).build()
        actions += GuidedAction.Builder(context).id(ACTION_ACTIVATE).title(R.string.activate).build()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Progress shows only for LoadingState; any state that the when does not match leaves the
        // screen as it is.
        view.bind(model.state, { state ->
            setProgressVisible(state is ProductActivationViewModel.LoadingState)
            when (state) {
                is ProductActivationViewModel.ProductActivatedState -> {
                    // Reset before navigating, so that coming back to this step does not open the
                    // success screen again.
                    model.resetState()
                    ProductActivatedFragment.show(parentFragmentManager)
                }
                is ProductActivationViewModel.ErrorState -> Modal.Builder(context)
                    .setColorRes(R.color.color_error)
                    .setIcon(R.drawable.ic_error_icon)
                    .setTitle(R.string.error)
                    .setMessage(state.error.findMessage(context))
                    .setPositiveButton(R.string.close) { model.resetState() }
                    .show()
            }
        })
    }

    override fun onGuidedActionClicked(action: GuidedAction?) {
        if (action?.id == ACTION_ACTIVATE) {
            // A missing action, null text or a blank code such as "  " does nothing. Any other
            // text goes to model.activate untrimmed, because takeIf returns it unchanged.
            findActionById(ACTION_CODE)?.editTitle?.toString()?.takeIf { it.isNotBlank() }?.let(model::activate)
        }
    }

    /**
     * The ids only need to differ within this step; findActionById and the click handler both
     * match on them.
     */
    companion object {
        private const val ACTION_CODE = 1L
        private const val ACTION_ACTIVATE = 2L
    }
}

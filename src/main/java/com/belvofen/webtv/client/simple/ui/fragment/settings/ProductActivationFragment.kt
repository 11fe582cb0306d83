/*
 * Runs the product activation screen: the user enters a code, the fragment-scoped view model
 * performs the activation, and the fragment shows the progress and the outcome. The failure and
 * success callbacks are registered on the model once, in onCreate. The loading state and the
 * buttons are wired again each time the binding is built. A failure opens a modal dialog, and a
 * success opens a confirmation fragment.
 */
package com.belvofen.webtv.client.simple.ui.fragment.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentPrductActivationBinding
import com.belvofen.webtv.client.modern.ui.fragment.activation.ProductActivatedFragment
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.simple.util.ui.bind
import com.belvofen.webtv.client.modern.util.ui.ViewBindingFragment
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.ProductActivationViewModel
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.util.pop
import com.belvofen.webtv.client.simple.util.useVoucher
import com.kennyc.view.MultiStateView

class ProductActivationFragment : ViewBindingFragment<FragmentPrductActivationBinding>() {

    private val model: ProductActivationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        model.onError {
            // The callback may run after the fragment has detached. In that case there is no
            // context to build a dialog with, so the error is dropped.
            val context = context ?: return@onError
            Modal.Builder(context)
                    .setColorRes(R.color.color_error)
                    .setIcon(R.drawable.ic_error_icon)
                    .setTitle(R.string.error)
                    .setMessage(it.findMessage(context))
                    .setPositiveButton(R.string.close)
                    .show()
        }

        // Using childFragmentManager makes the confirmation belong to this fragment, not to the
        // activity.
        model.onActivated { ProductActivatedFragment.show(childFragmentManager) }
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentPrductActivationBinding {
        return super.onCreateViewBinding(inflater, container, savedInstanceState).apply {
            // Every isLoading value switches the view: true shows the loading state and false
            // shows the content.
            loadingView.bind(model.isLoading) { view, isLoading ->
                view.viewState = if (isLoading) {
                    MultiStateView.ViewState.LOADING
                } else {
                    MultiStateView.ViewState.CONTENT
                }
            }
            back.setOnClickListener { pop() }
            // The field's text is passed as typed, with no trimming or checking in this fragment.
            activate.setOnClickListener { model.activate(code.text.toString()) }
            code.useVoucher()
        }
    }

}

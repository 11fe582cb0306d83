/*
 * Shows a login code as a QR image for signing in on another device, and keeps the screen in step
 * with a view model. Each value the model exposes drives one part of the layout, and the buttons
 * call back into the model. All observers and listeners are wired once, when the binding is
 * created. They are tied to the view's lifecycle, so they stop when the view is destroyed.
 */
package com.belvofen.webtv.client.modern.ui.fragment.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentLogInOnOtherDevicesBinding
import com.belvofen.webtv.client.modern.util.setQRCode
import com.belvofen.webtv.client.modern.util.ui.ViewBindingFragment
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.auth.LogInOnOtherDeviceViewModel
import com.kennyc.view.MultiStateView
import org.koin.androidx.viewmodel.ext.android.viewModel

class LogInOnOtherDeviceFragment : ViewBindingFragment<FragmentLogInOnOtherDevicesBinding>() {
    private val model: LogInOnOtherDeviceViewModel by viewModel()

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): FragmentLogInOnOtherDevicesBinding {
        return super.onCreateViewBinding(inflater, container, savedInstanceState)
                .apply {
                    // Looked up once so the error observer and the retry button share the same
                    // view; it may be null, hence the safe calls below.
                    val error = loadingView.getView(MultiStateView.ViewState.ERROR)

                    model.state.observe(viewLifecycleOwner) {
                        // The model's state carries its own MultiStateView state, which switches
                        // between loading, content and error layouts.
                        loadingView.viewState = it.viewState
                    }

                    model.isCodeValid().observe(viewLifecycleOwner) { isValid ->
                        codeExpiredMessage.visibility = if (isValid) View.INVISIBLE else View.VISIBLE
                        qrCode.alpha = if (isValid) 1F else 0.05F
                    }

                    model.timeLeft.observe(viewLifecycleOwner) {
                        // The count is used twice: its Int value picks the plural form (1 gives
                        // the singular), and the value itself fills the text. Without a context
                        // the text is cleared.
                        secondsLeft.text = context?.resources
                                ?.getQuantityString(
                                        R.plurals.seconds,
                                        it.toInt(),
                                        it
                                )
                    }

                    model.url.observe(viewLifecycleOwner) {
                        qrCode.setQRCode(it)
                    }

                    model.error.observe(viewLifecycleOwner) {
                        error?.findViewById<TextView>(R.id.message)?.text = it.findMessage(context)
                    }

                    goBack.setOnClickListener {
                        activity?.onBackPressed()
                    }

                    refresh.setOnClickListener {
                        model.refresh()
                    }

                    // Retry on the error layout does the same as the refresh button and asks the
                    // model for a new code.
                    error?.findViewById<View>(R.id.retry)?.setOnClickListener {
                        model.refresh()
                    }
                }
    }
}

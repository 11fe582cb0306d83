/*
 * Runs a device sign-in screen whose sign-in address, user code, QR code, countdown and loading
 * state come from the view model and are bound to views. The fragment also reacts to two view
 * model callbacks. An error opens a modal that cannot be cancelled and whose OK goes back. When
 * the timer ends, the application restarts. Both callbacks are registered in onCreate, before any
 * view exists.
 */
package com.belvofen.webtv.client.simple.ui.fragment.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentDeviceAuthorizationBinding
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.modern.util.setQRCode
import com.belvofen.webtv.client.modern.util.ui.ViewBindingFragment
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.auth.DeviceAuthorizationViewModel
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.ui.fragment.settings.SupportFragment
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.restartApplication
import java.util.concurrent.TimeUnit
import com.kennyc.view.MultiStateView

class DeviceAuthorizationFragment :
        ViewBindingFragment<FragmentDeviceAuthorizationBinding>() {

    /**
     * Scoped to this fragment, so the view model outlives configuration changes and keeps its
     * timer and code.
     */
    private val model by viewModels<DeviceAuthorizationViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The elvis returns skip the modal if the fragment has no context when the error arrives.
        // The message is resolved from the throwable using that context.
        model.onError { throwable ->
            Modal.Builder(context ?: return@onError)
                    .setColorRes(R.color.color_error)
                    .setIcon(R.drawable.ic_error_icon)
                    .setTitle(R.string.error)
                    .setMessage(throwable.findMessage(context ?: return@onError))
                    .setPositiveButton(R.string.ok) {
                        activity?.onBackPressed()
                    }
                    .setCancellable(false)
                    .show()
        }
        model.onTimerFinished {
            // Nothing happens if the fragment is detached when the timer ends.
            activity?.restartApplication()
        }
    }

    override fun onCreateViewBinding(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): FragmentDeviceAuthorizationBinding {
        // The base class creates the binding, and apply wires each view. Each bind lambda runs
        // with the view as receiver, so text refers to that view's text.
        return super.onCreateViewBinding(inflater, container, savedInstanceState).apply {
            siteUrl.bind(model.authUrl) { text = it }
            code.bind(model.authCode) { text = it.userCode }
            qrCode.bind(model.qrCodeUrl) { url -> setQRCode(url) }
            // The remaining time arrives in milliseconds and is truncated to whole seconds: 59999
            // shows as 59.
            timeLeft.bind(model.timeLeft) { timeLeft ->
                text = TimeUnit.MILLISECONDS.toSeconds(timeLeft).toString()
            }
            back.setOnClickListener {
                activity?.onBackPressed()
            }
            // Switches the MultiStateView between its loading and content layouts.
            loadingView.bind(model.isLoading) { isLoading ->
                viewState = if (isLoading) MultiStateView.ViewState.LOADING
                else MultiStateView.ViewState.CONTENT
            }
            support.setOnClickListener {
                // Qualified because inside apply the receiver is the binding, not the fragment.
                this@DeviceAuthorizationFragment.add(SupportFragment())
            }
        }
    }
}

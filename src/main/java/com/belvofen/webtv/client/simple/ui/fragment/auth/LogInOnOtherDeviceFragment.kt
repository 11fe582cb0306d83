/*
 * Shows a QR code so sign-in can be completed on another device, with the screen kept in step with
 * a view model's LiveData streams. onCreateViewBinding inflates through the base class, then
 * observes state, URL, countdown, code validity and errors, all tied to the view lifecycle so
 * updates stop when the view is destroyed.
 */
package com.belvofen.webtv.client.simple.ui.fragment.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentLogInOnOtherDevicesSimpleBinding
import com.belvofen.webtv.client.modern.util.setQRCode
import com.belvofen.webtv.client.modern.util.ui.ViewBindingFragment
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.auth.LogInOnOtherDeviceViewModel
import com.kennyc.view.MultiStateView
import org.koin.androidx.viewmodel.ext.android.viewModel

class LogInOnOtherDeviceFragment : ViewBindingFragment<FragmentLogInOnOtherDevicesSimpleBinding>() {
    private val model: LogInOnOtherDeviceViewModel by viewModel()
    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): FragmentLogInOnOtherDevicesSimpleBinding {
        val binding = super.onCreateViewBinding(inflater, container, savedInstanceState)
        // The error layout may be absent, so the message and retry lookups below are guarded with
        // safe calls and are skipped if it is null.
        val errorView = binding.loadingView.getView(MultiStateView.ViewState.ERROR)

        model.state.observe(viewLifecycleOwner) { state ->
            binding.loadingView.viewState = state.viewState
        }
        model.url.observe(viewLifecycleOwner) { url ->
            binding.qrCode.setQRCode(url)
        }
        model.timeLeft.observe(viewLifecycleOwner) { timeLeft ->
            binding.timer.text = context?.resources?.getQuantityString(R.plurals.seconds, timeLeft.toInt(), timeLeft)
        }
        model.isCodeValid().observe(viewLifecycleOwner) { valid ->
            binding.codeExpiredMessage.visibility = if (valid) View.INVISIBLE else View.VISIBLE
            // An expired code stays on screen but is faded to 5% opacity.
            binding.qrCode.alpha = if (valid) 1f else 0.05f
        }
        model.error.observe(viewLifecycleOwner) { throwable ->
            errorView?.findViewById<TextView>(R.id.message)?.apply {
                text = throwable.findMessage(this@LogInOnOtherDeviceFragment.context)
            }
        }
        // The error view's retry button and the refresh button both trigger the same
        // model.refresh().
        errorView?.findViewById<View>(R.id.retry)?.setOnClickListener {
            model.refresh()
        }
        binding.refresh.setOnClickListener {
            model.refresh()
        }
        binding.goBack.setOnClickListener {
            activity?.onBackPressed()
        }

        return binding
    }

}

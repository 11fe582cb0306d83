/*
 * Draws each DeviceCodeViewModel state into a view-binding layout for device-code sign-in.
 * LoadingState shows a loading text in the time field. PendingState fills in the site, the code,
 * the QR image and a plural seconds-left line. An expired code calls resetState, an authorized
 * state stores an Account built from its token, and an error opens a modal whose retry resets the
 * state and whose cancel goes back.
 */
package com.belvofen.webtv.client.modern.ui.fragment.auth

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentDeviceCodeAuthorizationBinding
import com.belvofen.webtv.client.modern.model.auth.DeviceCodeViewModel
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.modern.util.setQRCode
import com.belvofen.webtv.client.modern.util.ui.ViewBindingFragment
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.ui.activity.Modal

/**
 * Sign-in with a code: shows the site and the code (and its QR code) to enter on another device,
 * with the seconds left; an expired code is replaced by a new one. Signing in there logs in here.
 */
class DeviceCodeAuthorizationFragment : ViewBindingFragment<FragmentDeviceCodeAuthorizationBinding>() {

    private val model by viewModels<DeviceCodeViewModel>()

    override fun onBindingCreated(binding: FragmentDeviceCodeAuthorizationBinding, savedInstanceState: Bundle?) {
        binding.root.bind(model.state, { state ->
            when (state) {
                is DeviceCodeViewModel.LoadingState -> binding.time.text = getText(R.string.loading)
                is DeviceCodeViewModel.PendingState -> {
                    binding.site.text = state.authorizationUrl
                    binding.code.text = state.authCode
                    // setQRCode skips re-encoding when the URL is unchanged, so a countdown tick
                    // that keeps the same code only rewrites the texts.
                    binding.qrCode.setQRCode(state.qrCodeUrl)
                    // The count both picks the plural form and fills the format argument. toInt()
                    // narrows the Long for the form choice: 1 gives the singular form and 45 the
                    // plural.
                    binding.time.text = resources.getQuantityString(
                        R.plurals.seconds, state.secondsLeft.toInt(), state.secondsLeft
                    )
                }
                is DeviceCodeViewModel.CodeExpiredState -> model.resetState()
                is DeviceCodeViewModel.AuthorizedState -> Account.set(context, Account(state.token))
                is DeviceCodeViewModel.ErrorState -> Modal.Builder(context)
                    .setColorRes(R.color.color_error)
                    .setIcon(R.drawable.ic_error_icon)
                    .setTitle(R.string.error)
                    .setMessage(state.error.findMessage(context))
                    .setPositiveButton(R.string.retry) { model.resetState() }
                    .setNegativeButton(R.string.cancel) { activity?.onBackPressed() }
                    .show()
            }
        })
    }
}

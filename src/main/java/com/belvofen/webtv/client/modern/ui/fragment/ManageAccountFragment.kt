/*
 * Sets a fixed header, then follows two LiveData values of ManageAccountViewModel for the view's
 * lifetime. When QR login is available the subtitle invites it, and the root becomes focusable,
 * takes focus and opens LogInOnOtherDeviceFragment on click. Otherwise the subtitle, listener and
 * focusability are cleared. An error's message replaces the subtitle, so whichever arrives last is
 * shown.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentManageAccountBinding
import com.belvofen.webtv.client.modern.model.ManageAccountViewModel
import com.belvofen.webtv.client.modern.ui.fragment.auth.LogInOnOtherDeviceFragment
import com.belvofen.webtv.client.modern.util.ui.ViewBindingFragment
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.add

/**
 * "My account": where the account is managed. When the provider allows it, selecting the screen
 * opens the QR code that logs in another device.
 */
class ManageAccountFragment : ViewBindingFragment<FragmentManageAccountBinding>() {

    private val model by viewModels<ManageAccountViewModel>()

    override fun onBindingCreated(binding: FragmentManageAccountBinding, savedInstanceState: Bundle?) {
        binding.title.setText(R.string.my_account)
        binding.logo.setImageResource(R.drawable.ic_logo)
        binding.avatar.setImageResource(R.drawable.ic_user_avatar)
        model.hasQrAuthMethod.observe(viewLifecycleOwner) { hasQr ->
            binding.subtitle.text = if (hasQr) getText(R.string.login_on_other_devices) else null
            binding.root.isFocusable = hasQr
            // Passing null removes a listener set by an earlier true value.
            binding.root.setOnClickListener(if (hasQr) View.OnClickListener { add(LogInOnOtherDeviceFragment()) } else null)
            // Focus is requested only when the root was just made focusable.
            if (hasQr) binding.root.requestFocus()
        }
        model.error.observe(viewLifecycleOwner) { error ->
            binding.subtitle.text = error.findMessage(context)
        }
    }
}

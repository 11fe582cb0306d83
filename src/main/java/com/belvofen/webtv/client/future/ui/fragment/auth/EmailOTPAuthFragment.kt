/*
 * Runs the e-mail one-time-code screen. onCreate seeds the view model from the fragment arguments
 * and attaches the state and success observers. onViewCreated then shows the address, feeds typed
 * text into model.code, wires the next button to logIn and renders the countdown.
 */
package com.belvofen.webtv.client.future.ui.fragment.auth

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentFutureAuthOtpBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.future.ui.viewmodel.EmailOTPAuthViewModel
import com.belvofen.webtv.client.future.util.MultiStateFragment
import com.belvofen.webtv.client.repository.account.Account
import java.util.concurrent.TimeUnit
import kotlin.reflect.KProperty1

/**
 * The code sent by e-mail (arguments token, email and the time it was sent) is typed here; the
 * session goes on to AuthCompleted.
 */
class EmailOTPAuthFragment : MultiStateFragment<FragmentFutureAuthOtpBinding>() {

    val model: EmailOTPAuthViewModel by viewModels()

    override val initialFocus: KProperty1<FragmentFutureAuthOtpBinding, View> = FragmentFutureAuthOtpBinding::code

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        // A missing token or email becomes an empty string and a missing time reads as 0L. setCode
        // runs before the observers are attached.
        model.setCode(args.getString("token").orEmpty(), args.getString("email").orEmpty(), args.getLong("time"))
        observe(model.state) { setState(it) }
        observe(model.authSuccessEvent) {
            // Each success event's value is wrapped in an Account that becomes the AuthCompleted
            // argument.
            findNavController().navigateSafe(EmailOTPAuthFragmentDirections.actionPasswordAuthToAuthCompleted(Account(it)))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.credentials.text = requireArguments().getString("email")
        // Every text change overwrites model.code, so the model holds the field's latest text.
        binding.code.doAfterTextChanged { model.code.value = it?.toString() }
        binding.next.setOnClickListener { model.logIn() }
        observe(model.millisLeft) {
            val seconds = TimeUnit.MILLISECONDS.toSeconds(it)
            // Seconds are truncated, not rounded: 9999 ms gives 9 and picks otp_valid0, while
            // 10000 ms gives 10 and picks otp_valid. Both strings receive the number as text.
            binding.countdown.text = getString(if (seconds < 10) R.string.otp_valid0 else R.string.otp_valid, seconds.toString())
        }
    }

    fun support() {
        findNavController().navigateSafe(EmailOTPAuthFragmentDirections.actionEmailOTPAuthToSupport())
    }
}

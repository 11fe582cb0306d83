/*
 * Runs the screen where the user enters an emailed code. `create` packs the token, email and a
 * start timestamp into the arguments. `onCreate` copies them and the stored attempt count into the
 * view model and shows its errors in a modal. `onViewCreated` wires the observers, the submit
 * button and the input length check. The timestamp drives a 30-second window: inside it the view
 * model counts down the rest, after it the resend control is shown.
 */
package com.belvofen.webtv.client.simple.ui.fragment.auth

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentEmailCodeAuthorizationBinding
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.auth.EmailAuthorizationCodeViewModel
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.bundleOf
import org.koin.androidx.viewmodel.ext.android.viewModel

class EmailAuthorizationCodeFragment: Fragment() {
    private lateinit var binding: FragmentEmailCodeAuthorizationBinding

    val model: EmailAuthorizationCodeViewModel by viewModel()

    private val preferencesRepository: PreferencesRepository by lazy {
        PreferencesRepository.getInstance(requireContext())
    }

    /**
     * A missing or wrongly typed argument becomes 0, which `setTimer` treats as no timer at all.
     */
    private val time: Long by lazy {
        val args = requireArguments()
        val value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // `javaObjectType` is the boxed `java.lang.Long` class; the primitive long class would
            // never match a value stored in the bundle.
            args.getSerializable(TIME_TAG, Long::class.javaObjectType)
        } else {
            args.getSerializable(TIME_TAG) as? Long
        }
        value ?: 0L
    }

    /**
     * Falls back to an empty string, which also becomes the key for the stored attempt count.
     */
    private val email: String by lazy {
        val args = requireArguments()
        val value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getSerializable(EMAIL_TAG, String::class.java)
        } else {
            args.getSerializable(EMAIL_TAG) as? String
        }
        value ?: ""
    }

    private val token: String by lazy {
        val args = requireArguments()
        val value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getSerializable(TOKEN_TAG, String::class.java)
        } else {
            args.getSerializable(TOKEN_TAG) as? String
        }
        value ?: ""
    }

    companion object {
        const val TOKEN_TAG = "token"
        const val TIME_TAG = "time"
        const val EMAIL_TAG = "email"

        fun create(token: String, email: String, time: Long) : EmailAuthorizationCodeFragment {
            val f = EmailAuthorizationCodeFragment()
            f.arguments = bundleOf(TOKEN_TAG to token, EMAIL_TAG to email, TIME_TAG to time)
            return f
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        model.setEmail(email)
        model.setToken(token)
        model.setTimePassed(time)
        // Attempts are stored per email, so switching addresses reads a separate count.
        model.setResendAttemptsNumber(preferencesRepository.getNumberOfOTPAttempts(email))

        model.onError { error ->
            context?.let {
                Modal.Builder(it)
                    .setColorRes(R.color.color_error)
                    .setIcon(R.drawable.ic_error_icon)
                    .setTitle(R.string.error)
                    .setMessage(error.findMessage(context ?: return@let))
                    .setPositiveButton(R.string.ok)
                    .show()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEmailCodeAuthorizationBinding.inflate(inflater, container, false)
        binding.fragment = this
        // The layout binds to this fragment, and the lifecycle owner lets its LiveData expressions
        // update.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        model.timePassed.observe(viewLifecycleOwner) { t: Long ->
            setTimer(t)
        }

        model.countdown.observe(viewLifecycleOwner) { t: Int ->
            if(t in 10..30) binding.countdown.text = getString(R.string.otp_valid, t.toString())
            else if (t in 0..9) binding.countdown.text = getString(R.string.otp_valid0, t.toString())
        }

        binding.next.setOnClickListener {
            val attempts = model.resendAttemptsNumber.value
            // A null count counts as used up, so the error fragment is added instead of logging
            // in.
            if (attempts != null && attempts < 3) {
                model.logIn(binding.code.text.toString())
            } else {
                val errorFragment= AuthErrorFragment()
                add(errorFragment)
            }
        }

        binding.code.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only exactly six characters enable moving on; for example, five or seven
                // characters send false.
                model.setIfGoNext(s != null && s.length == 6)
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
    }

    private fun setTimer(timePassed: Long) {
        // Zero means no start time was passed, so neither the countdown nor the resend control is
        // touched.
        if (timePassed == 0L) return

        val timeElapsed = System.currentTimeMillis() - timePassed
        // For example, a timestamp 12000 ms old starts a countdown of 18000 ms. A negative elapsed
        // time, from a timestamp ahead of the clock, falls outside the range and shows resend.
        if (timeElapsed in 0..30000) {
            model.startTimer(30000 - timeElapsed) // 30 sec
        } else {
            binding.resend.visibility = View.VISIBLE
        }
    }
}

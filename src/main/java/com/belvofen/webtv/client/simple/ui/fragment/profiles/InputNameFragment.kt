/*
 * Shows a dialog that asks for a profile name and hands it back to a caller-supplied callback.
 * `show` wraps the callback in a `ResultReceiver` that runs on the main looper, then passes it
 * with the initial name through the fragment arguments. The view prefills that name and sends the
 * entered text through the receiver when Done is pressed.
 */
package com.belvofen.webtv.client.simple.ui.fragment.profiles

import android.app.Activity
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvofen.webtv.client.databinding.FragmentInputProfileNameBinding
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.hideKeyboard
import com.belvofen.webtv.client.simple.util.toLiveData
import com.jakewharton.rxbinding2.widget.textChanges
import androidx.fragment.app.FragmentManager

class InputNameFragment : ProfilesFragment.Dialog() {

    private val receiver by lazy {
        requireArguments().run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                // On API 33 and up the typed overload is used, and older releases fall back to the
                // untyped call.
                getParcelable("receiver", ResultReceiver::class.java)
            else
                getParcelable<ResultReceiver>("receiver")
        }
    }

    companion object {

        fun show(fm: FragmentManager, name: String?, onNameInput: (name: String) -> Unit) =
            object : ResultReceiver(Handler(Looper.getMainLooper())) {
                // A null bundle or missing name reaches the callback as an empty string.
                override fun onReceiveResult(resultCode: Int, resultData: Bundle?) =
                    onNameInput(resultData?.getString("name").orEmpty())
            }.let {
                InputNameFragment().apply {
                    arguments = bundleOf(
                        "receiver" to it,
                        "name" to name
                    )
                }.show(fm, InputNameFragment::class.java.simpleName)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentInputProfileNameBinding.inflate(inflater, container, false)
        // Done stays disabled while the text is blank, so "  " cannot be submitted.
        binding.input.textChanges().toLiveData().observe(viewLifecycleOwner) {enable->
            binding.done.isEnabled = !enable.isNullOrBlank()
        }
        binding.input.setText(arguments?.getString("name"))
        // This puts the cursor after the prefilled name, or at 0 when the text is null.
        binding.input.setSelection(binding.input.text?.length ?: 0)
        binding.done.setOnClickListener {
            // If the receiver is null, nothing is sent but the dialog still closes.
            receiver?.send(Activity.RESULT_OK, bundleOf(
                "name" to binding.input.text?.toString()
            ))
            dismissAllowingStateLoss()
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides any keyboard the input field left open.
        activity?.hideKeyboard()
    }
}

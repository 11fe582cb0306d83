/*
 * Provides a username-and-password sign-in screen that sends the credentials to
 * PasswordAuthorizationViewModel and shows its loading and error state. onCreate registers the
 * error handler, which shows an error modal with the message from findMessage. onCreateViewBinding
 * wires the views: next is enabled only while both fields are non-blank, and loadingView switches
 * between loading and content as model.isLoading() emits.
 */
package com.belvofen.webtv.client.simple.ui.fragment.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentPasswordAuthorizationBinding
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.modern.util.ui.ViewBindingFragment
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.auth.PasswordAuthorizationViewModel
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.ui.fragment.settings.SupportFragment
import com.belvofen.webtv.client.simple.util.add
import com.jakewharton.rxbinding2.widget.RxTextView
import com.kennyc.view.MultiStateView
import io.reactivex.rxkotlin.Observables

class PasswordAuthorizationFragment : ViewBindingFragment<FragmentPasswordAuthorizationBinding>() {
    private val model by viewModels<PasswordAuthorizationViewModel>()

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)

        model.onError {
            // Context is null while the fragment is detached, so the error is dropped instead of
            // shown.
            val context = context ?: return@onError

            Modal.Builder(context)
                .setColorRes(R.color.color_error)
                .setIcon(R.drawable.ic_error_icon)
                .setTitle(R.string.error)
                .setMessage(it.findMessage(context)).setPositiveButton(R.string.ok).show()
        }
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentPasswordAuthorizationBinding {
        val binding = super.onCreateViewBinding(inflater, container, savedInstanceState)

        // combineLatest emits only once both text streams have emitted, and textChanges emits the
        // current text on subscription, so the button state is set right after inflation.
        binding.next.bind(
            Observables.combineLatest(
                RxTextView.textChanges(binding.userName),
                RxTextView.textChanges(binding.password)
            ) { id, password ->
                id.isNotBlank() && password.isNotBlank()
            }
        ) {
            isEnabled = it
        }

        binding.back.setOnClickListener { activity?.onBackPressed() }

        // No blank check here; this path relies on the button being disabled while either field is
        // blank.
        binding.next.setOnClickListener {
            model.logIn(
                binding.userName.text.toString(), binding.password.text.toString()
            )
        }

        binding.loadingView.bind(model.isLoading()) {
            viewState = if (it) MultiStateView.ViewState.LOADING else MultiStateView.ViewState.CONTENT
        }

        binding.support.setOnClickListener {
            add(SupportFragment())
        }

        // The keyboard action bypasses the button's enabled state, so it repeats the blank check
        // itself.
        binding.password.setOnEditorActionListener { _, _, _ ->
            val userName = binding.userName.text
            val password = binding.password.text
            if (!userName.isNullOrBlank() && !password.isNullOrBlank()) {
                model.logIn(userName.toString(), password.toString())
            }
            // Returning false leaves the action unconsumed, so the default editor handling still
            // runs.
            false
        }

        return binding
    }
}

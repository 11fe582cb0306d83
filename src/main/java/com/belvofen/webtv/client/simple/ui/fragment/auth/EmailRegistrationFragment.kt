/*
 * Shows the email and password sign-up form and hands the entered values to
 * RegisterViewModel.register. A reactive check enables the next button only while the fields are
 * valid. The model's state stream switches a MultiStateView between the form, loading and error
 * screens. Both subscriptions are held in one CompositeDisposable that is emptied when the view is
 * destroyed, so each new view subscribes again.
 */
package com.belvofen.webtv.client.simple.ui.fragment.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentSignUpEmailSimpleBinding
import com.belvofen.webtv.client.databinding.ViewStateErrorBinding
import com.belvofen.webtv.client.modern.util.add
import com.belvofen.webtv.client.modern.util.ui.ViewBindingFragment
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.RegisterViewModel
import com.belvofen.webtv.client.simple.ui.fragment.settings.SupportFragment
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.jakewharton.rxbinding2.widget.RxTextView
import com.kennyc.view.MultiStateView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import org.koin.androidx.viewmodel.ext.android.viewModel

class EmailRegistrationFragment : ViewBindingFragment<FragmentSignUpEmailSimpleBinding>() {

    private val model by viewModel<RegisterViewModel>()

    private val disposables = CompositeDisposable()

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentSignUpEmailSimpleBinding {
        val binding = super.onCreateViewBinding(inflater, container, savedInstanceState)

        // The error layout is looked up inside the state view and may be absent, so every use of
        // it below is null-safe.
        val errorView = binding.stateView.getView(MultiStateView.ViewState.ERROR)
            ?.let(ViewStateErrorBinding::bind)

        binding.next.setOnClickListener {
            val email = binding.email.text?.toString()
                ?: return@setOnClickListener
            val password = binding.password.text?.toString()
                ?: return@setOnClickListener
            model.register(email, password)
        }
        binding.back.setOnClickListener {
            activity?.onBackPressed()
        }
        binding.support.setOnClickListener {
            parentFragmentManager.add(SupportFragment())
        }
        // Retry pushes Content back into the state stream, which returns to the form instead of
        // repeating the request. That is why its label is set to back.
        errorView?.retry?.setOnClickListener {
            model.state.onNext(RegisterViewModel.State.Content)
        }
        errorView?.retry?.setText(R.string.back)

        // combineLatest emits only once all three fields have emitted, and textChanges emits the
        // current text on subscribe, so the button state is set straight away. For example, "a@b",
        // "pw", "pw" enables it, while a blank email or "pw" against "pW" disables it.
        disposables += Observables.combineLatest(
            RxTextView.textChanges(binding.email),
            RxTextView.textChanges(binding.password),
            RxTextView.textChanges(binding.confirmPassword)
        ) { email, password, confirmPassword ->
            email.isNotBlank() && password.isNotBlank() && password.toString() == confirmPassword.toString()
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { enabled ->
                binding.next.isEnabled = enabled
            }
        disposables += model.state
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { state ->
                val viewState = when (state) {
                    RegisterViewModel.State.Content -> MultiStateView.ViewState.CONTENT
                    RegisterViewModel.State.Loading -> MultiStateView.ViewState.LOADING
                    is RegisterViewModel.State.Error -> MultiStateView.ViewState.ERROR
                }
                // A repeated state of the same kind leaves the state view untouched.
                if (binding.stateView.viewState != viewState) {
                    binding.stateView.viewState = viewState
                }

                // States other than Error set the text to null, which clears any earlier message.
                errorView?.message?.text =
                    (state as? RegisterViewModel.State.Error)?.error?.findMessage(context)

                if (state is RegisterViewModel.State.Error) {
                    errorView?.retry?.postRequestFocus()
                }
            }

        return binding
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear disposes the subscriptions but keeps the container usable, because the next
        // onCreateViewBinding adds to this same instance.
        disposables.clear()
    }
}

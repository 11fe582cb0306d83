/*
 * Shows the sign-in screen: it lists the authentication methods from SignInViewModel, opens the
 * matching screen for a chosen method and shows model errors in a modal. onCreate sets the error
 * handler and subscribes to network availability so the model refreshes. onCreateViewBinding ties
 * the loading state, the method list, the title and an optional auto-forward to the model's
 * streams. The loading subscription lives in disposables and is cleared in onDestroyView, while
 * the network subscription and the modal are released in onDestroy.
 */
package com.belvofen.webtv.client.simple.ui.fragment.auth

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.auth.AuthMethod
import com.belvofen.webtv.client.api.entities.auth.SignInMethod
import com.belvofen.webtv.client.api.entities.auth.SignUpMethod
import com.belvofen.webtv.client.databinding.FragmentSignInBinding
import com.belvofen.webtv.client.modern.util.ui.ViewBindingFragment
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.repository.util.isCertificateNotValidError
import com.belvofen.webtv.client.simple.model.auth.SignInViewModel
import com.belvofen.webtv.client.simple.presenter.AuthMethodPresenter
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.ui.fragment.settings.SettingsFragment
import com.belvofen.webtv.client.simple.ui.fragment.settings.SupportFragment
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.simple.util.ui.bind
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.replace
import com.belvofen.webtv.client.simple.util.toast
import com.kennyc.view.MultiStateView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.Closeable

class SignInFragment : ViewBindingFragment<FragmentSignInBinding>() {

    internal val model by viewModel<SignInViewModel>()

    private var disposable: Disposable? = null
    /**
     * At most one error modal is held. Each new error closes the previous one before building its
     * own, and a new method list also closes it.
     */
    private var modal: Closeable? = null
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(model) {
            setErrorHandler { error ->
                modal?.close()
                // If the fragment has no context, the handler returns after closing the old modal,
                // so no error is shown.
                modal = Modal.Builder(context ?: return@setErrorHandler)
                    .setColorRes(R.color.color_error)
                    .setIcon(R.drawable.ic_error_icon)
                    .setTitle(R.string.error)
                    .setMessage(error.findMessage(context ?: return@setErrorHandler))
                    .apply {
                        // For certificate errors the positive button opens the system date
                        // settings instead of retrying. Retry is offered for every other error.
                        if (error.isCertificateNotValidError) {
                            setPositiveButton(R.string.open_date_settings) {
                                // startActivity throws when no activity handles the intent.
                                // Catching it turns that case into a toast instead of a crash.
                                val result = runCatching {
                                    startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
                                }
                                if (result.exceptionOrNull() != null) {
                                    context?.toast(R.string.unable_to_open_this_setting)
                                }
                            }
                        } else {
                            // Retry reruns the model's refresh, which feeds the loading and method
                            // streams bound below.
                            setPositiveButton(R.string.retry) { onRefresh() }
                        }
                    }
                    .setNegativeButton(R.string.cancel) { activity?.finish() }
                    .setCancellable(false)
                    .show()
            }
        }
        // Every emission of isNetworkAvailable refreshes the model on the main thread. The
        // subscription outlives the view and is disposed only in onDestroy.
        disposable = context?.let { DeviceRepository.getInstance(it).isNetworkAvailable }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe { model.onRefresh() }
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentSignInBinding {
        val binding = super.onCreateViewBinding(inflater, container, savedInstanceState)
        with(model) {
            // True maps to the loading state and false to content.
            disposables += isLoading().subscribe {
                binding.loadingView.viewState = when {
                    it -> MultiStateView.ViewState.LOADING
                    else -> MultiStateView.ViewState.CONTENT
                }
            }
            // The trailing lambda scrolls to the top and posts a focus request to row 0's view. If
            // that row has no view holder yet, nothing gets focus.
            binding.methodsList.bind(
                authMethods,
                AuthMethodPresenter(::handleClick),
                null
            ) { recyclerView, _ ->
                recyclerView.scrollToPosition(0)
                recyclerView.findViewHolderForAdapterPosition(0)?.itemView?.postRequestFocus()
            }
            // For example, a list of only PASSWORD gives "continue with" plus the
            // username/password text. A list of PASSWORD and SignUpMethod.EMAIL contains a sign-up
            // method, so it gives the welcome message. Two sign-in methods give the "choose your
            // method" prompt.
            binding.title.bind(authMethods) { target, authMethods ->
                modal?.close()
                target.text = when {
                    // Any single method other than the four sign-in ones, such as a sign-up
                    // method, is named with the sign-up text.
                    authMethods.size == 1 -> when (authMethods.first()) {
                        SignInMethod.DEVICE_CODE -> target.context.getString(R.string.continue_with_authorization, target.context.getText(R.string.device_code_authorization))
                        SignInMethod.VOUCHER -> target.context.getString(R.string.continue_with_authorization, target.context.getText(R.string.voucher_authorization))
                        SignInMethod.PASSWORD -> target.context.getString(R.string.continue_with_authorization, target.context.getText(R.string.username_password_authorization))
                        SignInMethod.OTP_EMAIL -> target.context.getString(R.string.continue_with_authorization, target.context.getText(R.string.otp_authorization))
                        else -> target.context.getString(R.string.continue_with_authorization, target.context.getText(R.string.sign_up))
                    }
                    authMethods.any { it is SignUpMethod } -> getString(R.string.login_welcome_message, getString(R.string.app_tm))
                    else -> target.context.getText(R.string.choose_your_preferred_method_of_authorization_to_proceed)
                }
            }
            // With a single available method, go straight to its screen
            if (context?.resources?.getBoolean(R.bool.show_single_auth_method) == false) {
                // Only the first method list is used, so later list changes never forward again.
                // If getFragment has no screen for the method, the sign-in screen stays.
                binding.root.bind(authMethods.firstElement().toObservable()) { methods ->
                    if (methods.size == 1) {
                        replace(getFragment(methods.first()) ?: return@bind, false)
                    }
                }
            }
        }
        binding.support.setOnClickListener {
            add(SupportFragment())
        }
        // The settings button is shown only when DeviceRepository reports the app as launcher.
        binding.settings.isVisible = DeviceRepository.isLauncher()
        binding.settings.setOnClickListener {
            add(SettingsFragment.create(
                SettingsFragment.Category.GENERAL,
                SettingsFragment.Category.ACCOUNT,
                SettingsFragment.Category.SUBSCRIPTIONS
            ))
        }
        return binding
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes the view subscriptions but leaves the composite usable for the next
        // onCreateViewBinding.
        disposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases what onCreate set up: the network subscription and any open modal. Clearing
        // disposables again covers any left from the view.
        disposable?.dispose()
        disposable = null
        modal?.close()
        modal = null
        disposables.clear()
    }

    /**
     * Maps each known method to a new screen instance. Any other method yields null, and both
     * callers then do nothing.
     */
    private fun getFragment(method: AuthMethod): Fragment? = when (method) {
        SignInMethod.DEVICE_CODE -> DeviceAuthorizationFragment()
        SignInMethod.VOUCHER -> VoucherAuthorizationFragment()
        SignInMethod.PASSWORD -> PasswordAuthorizationFragment()
        SignInMethod.OTP_EMAIL -> EmailAuthorizationFragment()
        SignUpMethod.EMAIL -> EmailRegistrationFragment()
        else -> null
    }

    internal fun handleClick(authMethod: AuthMethod) {
        // A list click adds the method's screen, whereas the single-method auto-forward uses
        // replace.
        add(getFragment(authMethod) ?: return)
    }
}

/*
 * Shows a leanback guided-step screen where the user picks a sign-in or sign-up method, with a
 * Support action and, when allowed, a Settings action. The view model's state drives the screen. A
 * loading state passes its flag to setProgressVisible along with the two default action ids. A
 * content state rebuilds the list with method actions ahead of the defaults, selects the first
 * action after a delay and rewrites the description. An error state opens a modal whose Retry
 * calls refresh. Each method action's id is the method's hashCode as a Long, and click handling
 * maps that id back to the fragment for that method.
 */
package com.belvofen.webtv.client.modern.ui.fragment.auth

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionDiffCallback
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.auth.AuthMethod
import com.belvofen.webtv.client.api.entities.auth.SignInMethod
import com.belvofen.webtv.client.api.entities.auth.SignUpMethod
import com.belvofen.webtv.client.modern.model.auth.AuthMethodsViewModel
import com.belvofen.webtv.client.modern.ui.activity.AppSettingsActivity
import com.belvofen.webtv.client.modern.ui.fragment.SupportFragment
import com.belvofen.webtv.client.modern.util.add
import com.belvofen.webtv.client.modern.util.appendCompat
import com.belvofen.webtv.client.modern.util.postDelayed
import com.belvofen.webtv.client.modern.util.removeCallback
import com.belvofen.webtv.client.modern.util.ui.BaseGuidedStepSupportFragment
import com.belvofen.webtv.client.modern.util.ui.add
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.data.MenuItemType
import com.belvofen.webtv.client.simple.ui.activity.Modal
import org.koin.androidx.viewmodel.ext.android.viewModel

class AuthorizationFragment : BaseGuidedStepSupportFragment() {

    internal val model: AuthMethodsViewModel by viewModel()

    /**
     * Kept as a field so the same Runnable instance can be posted on content and removed in
     * onDestroyView; any exception from setting the selection is caught and dropped.
     */
    private val scrollToFirstAction = Runnable {
        kotlin.runCatching {
            selectedActionPosition = 0
        }
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        // Initial description only; it is replaced once a content state arrives.
        val description = getString(R.string.watch_amazing_content, getText(R.string.app_tm))
        val title = getString(R.string.welcome_to) + " " + getText(R.string.app_tm)
        return GuidanceStylist.Guidance(description, "", title, null)
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        // Until methods load, the list holds only the default actions; a content state then
        // replaces the whole list through setActions.
        actions.addAll(createDefaultActions())
    }

    override fun onCreateBackgroundView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.view_auth_backgrtound, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the pending first-action selection so it does not run against a destroyed view.
        removeCallback(scrollToFirstAction)
    }

    override fun onCreateHeaderView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.view_app_logo, parent, false)

    override fun onCreateFooterView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.view_support_email, parent, false)
        // Observed with viewLifecycleOwner so updates stop with the footer view; a null or blank
        // supportEmail falls back to the string resource.
        model.serviceProvider.observe(viewLifecycleOwner) { serviceProvider ->
            val supportEmail = serviceProvider.supportEmail
                ?.takeIf { it.isNotBlank() }
                ?: getString(R.string.service_provider_support_email)

            val emailView = view.findViewById<TextView>(R.id.email)!!
            // Builds the text as the contact label, a space, then the email in bold, with the span
            // set to inclusive at both ends.
            emailView.text = SpannableStringBuilder()
                .append(getText(R.string.contact_us))
                .append(" ")
                .appendCompat(supportEmail, StyleSpan(Typeface.BOLD), Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With a diff callback set, later setActions calls compare the old and new lists instead
        // of swapping them wholesale.
        setActionsDiffCallback(GuidedActionDiffCallback())
        model.state.observe(this) { state ->
            setProgressVisible(state is AuthMethodsViewModel.LoadingState, ACTION_SUPPORT, ACTION_SETTINGS)
            if (state is AuthMethodsViewModel.ContentState) {
                setActions(createActions(state.methods))
                // Selection is delayed 100 ms and set to position 0, which after createActions is
                // the first method action whenever any methods exist.
                postDelayed(100, scrollToFirstAction)
                // One method gives a continue-with text, e.g. [VOUCHER] yields the continue text
                // with the voucher label; a lone sign-up method reaches the else branch and uses
                // the sign-up label; several methods including any SignUpMethod give the
                // login-today text; otherwise the choose-a-method text.
                guidanceStylist.descriptionView.text = when {
                    state.methods.size == 1 -> {
                        when (state.methods.first()) {
                            SignInMethod.VOUCHER -> getString(R.string.continue_with_authorization, getText(R.string.voucher_authorization))
                            SignInMethod.DEVICE_CODE -> getString(R.string.continue_with_authorization, getText(R.string.device_code_authorization))
                            SignInMethod.PASSWORD -> getString(R.string.continue_with_authorization, getText(R.string.username_password_authorization))
                            SignInMethod.OTP_EMAIL -> getString(R.string.continue_with_authorization, getText(R.string.email_auth))
                            else -> getString(R.string.continue_with_authorization, getText(R.string.sign_up))
                        }
                    }
                    state.methods.any { method: AuthMethod -> method is SignUpMethod } -> {
                        getString(R.string.login_today, getText(R.string.app_tm))
                    }
                    else -> {
                        getText(R.string.choose_your_preferred_method_of_authorization_to_proceed)
                    }
                }
            } else if (state is AuthMethodsViewModel.ErrorState) {
                // A detached fragment has no context, so the error dialog is skipped for that
                // emission.
                val context = context ?: return@observe
                Modal.Builder(context)
                    .setTitle(R.string.error)
                    .setMessage(state.error.findMessage(getContext()))
                    .setPositiveButton(R.string.retry) { model.refresh() }
                    .setNegativeButton(R.string.cancel)
                    .setIcon(R.drawable.ic_error_icon)
                    .setColorRes(R.color.color_error)
                    .show()
            }
        }
    }

    /**
     * Method actions come first and the default actions follow, so the defaults always end the
     * list.
     */
    private fun createActions(methods: List<AuthMethod>): List<GuidedAction> {
        return ArrayList<GuidedAction>().apply {
            addAll(methods.toActions())
            addAll(createDefaultActions())
        }
    }

    private fun createDefaultActions(): List<GuidedAction> {
        return ArrayList<GuidedAction>().apply {
            add(GuidedAction.Builder(context).id(ACTION_SUPPORT).title(R.string.support).build())
            // Settings appears only when the device is the launcher and the settings menu item is
            // available for this context.
            if (DeviceRepository.isLauncher() && MenuItemType.SETTINGS.isAvailable(requireContext())) {
                add(GuidedAction.Builder(context).id(ACTION_SETTINGS).title(R.string.settings).build())
            }
        }
    }

    override fun onGuidedActionClicked(action: GuidedAction?) {
        // Method ids are compared by recomputing each method's hashCode, so they must stay built
        // the same way as in toActions; an id with no match is ignored.
        when (action?.id) {
            // Support and the method screens are added to the parent fragment manager, whereas
            // Settings starts a separate activity.
            ACTION_SUPPORT -> add(parentFragmentManager, SupportFragment())
            ACTION_SETTINGS -> startActivity(Intent(requireContext(), AppSettingsActivity::class.java))
            SignInMethod.DEVICE_CODE.hashCode().toLong() -> add(parentFragmentManager, DeviceCodeAuthorizationFragment())
            SignInMethod.VOUCHER.hashCode().toLong() -> add(parentFragmentManager, VoucherAuthorizationFragment())
            SignInMethod.PASSWORD.hashCode().toLong() -> add(parentFragmentManager, LoginPasswordAuthorizationFragment())
            SignInMethod.OTP_EMAIL.hashCode().toLong() -> add(parentFragmentManager, EmailAuthorizationFragment())
            SignUpMethod.EMAIL.hashCode().toLong() -> add(parentFragmentManager, RegisterEmailFragment())
        }
    }

    /**
     * A method not listed here gets an empty title; getDescription below does the same with its
     * description.
     */
    private fun AuthMethod.getTitle(): String = when (this) {
        SignInMethod.DEVICE_CODE -> getString(R.string.device_authorization)
        SignInMethod.VOUCHER -> getString(R.string.voucher_login)
        SignInMethod.PASSWORD -> getString(R.string.login_with_username_and_password)
        SignInMethod.OTP_EMAIL -> getString(R.string.login_with_email)
        SignUpMethod.EMAIL -> getString(R.string.sign_up)
        else -> ""
    }

    private fun AuthMethod.getDescription(): String = when (this) {
        SignInMethod.DEVICE_CODE -> getString(R.string.device_code_description)
        SignInMethod.VOUCHER -> getString(R.string.login_using_your_voucher_code)
        SignInMethod.PASSWORD -> getString(R.string.activate_with_your_login_information)
        SignInMethod.OTP_EMAIL -> getString(R.string.activate_with_email)
        SignUpMethod.EMAIL -> getString(R.string.create_your_own_account_with_your_email_and_password)
        else -> ""
    }

    // Each auth method action is identified by the method's hash code.
    private fun List<AuthMethod>.toActions() = map { method ->
        GuidedAction.Builder(context)
            .id(method.hashCode().toLong())
            .title(method.getTitle())
            .description(method.getDescription())
            .build()
    }

    companion object {
        /**
         * Negative constants keep the default action ids apart from the hash-based ids used by
         * method actions.
         */
        const val ACTION_SUPPORT = -1L
        const val ACTION_SETTINGS = -2L
    }
}

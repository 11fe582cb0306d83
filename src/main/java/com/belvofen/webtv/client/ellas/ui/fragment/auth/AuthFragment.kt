/*
 * Shows the available sign-in and sign-up methods as a list and opens the screen for the one the
 * user picks. The view model supplies two streams: authMethods is used only to skip the chooser
 * when there is a single method, and options fills the recycler. Every item click goes through
 * performAuth, which maps the method to a navigation direction. Each item binding receives this
 * fragment under BR.fragment, which gives it access to getTitle and getIcon. Methods that none of
 * the three when blocks cover get no title and no icon, and clicking them does nothing.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.auth

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.BR
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.auth.AuthMethod
import com.belvofen.webtv.client.api.entities.auth.SignInMethod
import com.belvofen.webtv.client.api.entities.auth.SignUpMethod
import com.belvofen.webtv.client.databinding.FragmentEllasAuthBinding
import com.belvofen.webtv.client.databinding.ViewEllasAuthMethodBinding
import com.belvofen.webtv.client.ellas.ui.fragment.BaseFragment
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.ellas.viewmodel.auth.AuthViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import kotlin.reflect.KProperty1

class AuthFragment : BaseFragment<FragmentEllasAuthBinding>() {
    val model: AuthViewModel by viewModels()

    override val defaultFocus: KProperty1<FragmentEllasAuthBinding, View> = FragmentEllasAuthBinding::options

    /**
     * Built lazily on its first use, which is the adapter construction in onBindingCreated. Clicks
     * call performAuth with replace false, so the chooser stays on the back stack.
     */
    private val authMethodPresenter by lazy {
        ItemPresenter.builder<AuthMethod, ViewEllasAuthMethodBinding>()
            .putExtra(BR.fragment, this)
            .setOnItemClickListener { _, authMethod, _ ->
                performAuth(authMethod)
            }
            .build()
    }

    /**
     * Returns null for any AuthMethod not listed here. This mirrors the cases in getIcon and
     * performAuth, so a new method needs an entry in all three.
     */
    fun getTitle(authMethod: AuthMethod): CharSequence? = when (authMethod) {
        SignInMethod.VOUCHER -> getText(R.string.voucher_code)
        SignInMethod.PASSWORD -> getText(R.string.username_password)
        SignInMethod.OTP_EMAIL -> getText(R.string.otp_email_auth)
        SignInMethod.DEVICE_CODE -> getText(R.string.device_authorization)
        SignUpMethod.EMAIL -> getText(R.string.email_auth)
        else -> null
    }

    fun getIcon(authMethod: AuthMethod): Drawable? = when (authMethod) {
        SignInMethod.VOUCHER -> AppCompatResources.getDrawable(requireContext(), R.drawable.ic_voucher)
        SignInMethod.PASSWORD -> AppCompatResources.getDrawable(requireContext(), R.drawable.ic_user)
        SignInMethod.OTP_EMAIL -> AppCompatResources.getDrawable(requireContext(), R.drawable.ic_otp)
        SignInMethod.DEVICE_CODE -> AppCompatResources.getDrawable(requireContext(), R.drawable.ic_server)
        SignUpMethod.EMAIL -> AppCompatResources.getDrawable(requireContext(), R.drawable.ic_sign_up)
        else -> null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observe(model.state, ::setState)
    }

    override fun onBindingCreated(binding: FragmentEllasAuthBinding, savedInstanceState: Bundle?) {
        // With a single available method, skip the chooser and open it directly
        observe(model.authMethods) {
            // For example, a list of just [VOUCHER] navigates straight to voucher auth with
            // replace true. An empty list or a longer one leaves the chooser shown.
            if (it.size == 1) {
                performAuth(it.first(), true)
            }
        }
        binding.fragment = this

        val adapter = RecyclerViewAdapter(requireContext(), authMethodPresenter)
        observe(model.options) {
            // The callback runs after submit; getChildAt(0) is null when nothing is laid out yet,
            // and the safe call then skips the focus request.
            adapter.submit(it) {
                binding.options.getChildAt(0)?.requestFocus()
            }
        }
        binding.options.adapter = adapter
    }

    fun support() {
        findNavController().navigateSafe(AuthFragmentDirections.authToSupport())
    }

    private fun performAuth(authMethod: AuthMethod, replace: Boolean = false) {
        val navController = findNavController()
        // Unmapped methods return here before any navigation or pop happens.
        val navDirections = when (authMethod) {
            SignInMethod.PASSWORD -> AuthFragmentDirections.authToPasswordAuth()
            SignInMethod.VOUCHER -> AuthFragmentDirections.authToVoucherAuth()
            SignInMethod.DEVICE_CODE -> AuthFragmentDirections.authToDeviceAuth()
            SignInMethod.OTP_EMAIL -> AuthFragmentDirections.authToEmailOtpAuth()
            SignUpMethod.EMAIL -> AuthFragmentDirections.authToRegisterEmail()
            else -> return
        }
        val navOptions = NavOptions.Builder()
        if (replace) {
            // Remove this screen from the back stack
            navOptions.setPopUpTo(navController.graph.id, true)
        }
        navController.navigate(
            navDirections,
            navOptions.build()
        )
    }
}

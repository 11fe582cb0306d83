/*
 * Renders each sign-in or sign-up method as an icon with a label, dims it while unfocused and
 * hands the clicked method to the constructor callback. onCreateView installs the focus styling
 * once per view. onBindView picks the drawable and the text by comparing the item with the known
 * SignInMethod and SignUpMethod constants, checked in the same order in both when blocks.
 */
package com.belvofen.webtv.client.simple.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.auth.AuthMethod
import com.belvofen.webtv.client.api.entities.auth.SignInMethod
import com.belvofen.webtv.client.api.entities.auth.SignUpMethod
import com.belvofen.webtv.client.databinding.PresenterAuthMethodBinding
import com.belvofen.webtv.client.simple.util.ItemPresenter

class AuthMethodPresenter(
    private val onClick: (AuthMethod) -> Unit
) : ItemPresenter<AuthMethod> {
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        val binding = PresenterAuthMethodBinding.inflate(inflater, parent, false)
        binding.root.setOnFocusChangeListener { _, hasFocus ->
            binding.icon.isSelected = hasFocus
            // Unfocused entries sit at 70% opacity and return to full opacity when focused.
            binding.icon.alpha = if (hasFocus) 1f else 0.7f
        }
        return binding.root
    }

    override fun onBindView(view: View, item: AuthMethod, position: Int, totalCount: Int) {
        // Binding the first entry requests focus, so the list opens with the first method focused;
        // this happens on every bind of position 0, including rebinds.
        if (position == 0)
            view.requestFocus()

        val binding = PresenterAuthMethodBinding.bind(view)
        // An AuthMethod that matches none of the five constants gets a null drawable here and a
        // null label below, so both stay empty.
        binding.icon.setImageDrawable(
            when {
                item == SignInMethod.PASSWORD -> AppCompatResources.getDrawable(view.context, R.drawable.ic_user)
                item == SignInMethod.VOUCHER -> AppCompatResources.getDrawable(view.context, R.drawable.ic_voucher)
                item == SignInMethod.DEVICE_CODE -> AppCompatResources.getDrawable(view.context, R.drawable.ic_server)
                item == SignInMethod.OTP_EMAIL -> AppCompatResources.getDrawable(view.context, R.drawable.ic_otp)
                item == SignUpMethod.EMAIL -> AppCompatResources.getDrawable(view.context, R.drawable.ic_sign_up)
                else -> null
            }
        )
        binding.label.text = when {
            item == SignInMethod.PASSWORD -> view.context.getText(R.string.username_password)
            item == SignInMethod.VOUCHER -> view.context.getText(R.string.voucher)
            item == SignInMethod.DEVICE_CODE -> view.context.getText(R.string.device_authorization)
            item == SignInMethod.OTP_EMAIL -> view.context.getText(R.string.otp_authorization)
            item == SignUpMethod.EMAIL -> view.context.getText(R.string.create_account)
            else -> null
        }

        view.setOnClickListener { onClick.invoke(item) }
    }
}

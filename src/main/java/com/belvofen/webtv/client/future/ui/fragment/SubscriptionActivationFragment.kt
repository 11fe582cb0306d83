/*
 * Lets the user add a voucher or log out from a settings option list, and hosts the voucher entry
 * screen. getFragment maps the chosen option by id: the voucher option yields a nested
 * AddVoucherFragment, while logout shows a confirmation dialog instead of returning a fragment.
 * AddVoucherFragment sends the typed voucher to its view model and renders each state the model
 * publishes through setState. It supplies a success layout as its empty view.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentFutureVoucherActivationBinding
import com.belvofen.webtv.client.future.ui.fragment.settings.BaseSettingsFragment
import com.belvofen.webtv.client.future.ui.viewmodel.VoucherActivationViewModel
import com.belvofen.webtv.client.future.util.MultiStateFragment
import com.belvofen.webtv.client.future.util.ViewState
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.useVoucher
import pl.droidsonroids.gif.GifDrawable

class SubscriptionActivationFragment : BaseSettingsFragment() {

    private val addVoucherOption = Option(title = R.string.add_voucher, icon = R.drawable.ic_settings_gear_solid)

    private val logoutOption = Option(title = R.string.logout, icon = R.drawable.ic_exit)

    override val title by lazy { getText(R.string.options) }

    override val options = listOf(addVoucherOption, logoutOption)

    /**
     * Options are matched by id rather than by instance. Any id other than the two declared
     * options yields null.
     */
    override fun getFragment(option: Option): Fragment? = when (option.id) {
        addVoucherOption.id -> AddVoucherFragment()
        logoutOption.id -> {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.logout)
                .setMessage(R.string.are_you_sure_log_out)
                .setPositiveButton(R.string.yes) { _, _ ->
                    AuthRepository.getInstance(requireContext())
                        .logOut().subscribe()
                }
                .setNegativeButton(R.string.no, null)
                .show()
            // Logout opens a dialog rather than a screen, so null is returned once the dialog is
            // shown.
            null
        }
        else -> null
    }

    class AddVoucherFragment :
        MultiStateFragment<FragmentFutureVoucherActivationBinding>() {

        private val model: VoucherActivationViewModel by viewModels()

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Every state the model emits goes through setState, the same path used for rendering
            // and refocusing.
            model.state.observe(this, ::setState)

        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            binding.submit.setOnClickListener {
                // The field's raw text is passed as-is. No trimming or empty check happens here.
                model.activateVoucher(binding.voucher.text.toString())
            }
            binding.voucher.useVoucher()
        }

        override fun setState(state: ViewState) {
            super.setState(state)
            // Focus is requested again only when the state is Content, so the input is ready once
            // the content view is showing.
            if (state == ViewState.Content) {
                binding.voucher.postRequestFocus()
            }
        }

        override fun onCreateEmptyView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ) = inflater.inflate(
            R.layout.fragment_future_voucher_activation_success,
            container,
            false
        ).also {
            it.findViewById<TextView>(R.id.thankyou)!!.text =
                getString(R.string.thank_you_for_using_x, getString(R.string.app_name))

            val check = it.findViewById<ImageView>(R.id.check)!!
            // The check animation starts one second after inflation. If the drawable is not a
            // GifDrawable, the safe cast makes this a no-op.
            check.postDelayed(
                {
                    (check.drawable as? GifDrawable)?.start()
                },
                1000
            )
        }
    }
}

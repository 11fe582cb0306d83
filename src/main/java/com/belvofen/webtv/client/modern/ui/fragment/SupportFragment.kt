/*
 * Shows a support screen inside a Leanback browse fragment: the service provider's contact
 * details, device identifiers, network addresses and the account name and email, each pushed into
 * a view from SupportViewModel's state stream. onCreateViewBinding splits that stream by state
 * type into two cached streams and binds most fields to one of them. The IP fields read the raw
 * stream, so they can also show loading and no-connection text. A hidden gesture, a burst of quick
 * taps on the content, opens a PIN dialog that leads to app settings or account details.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.leanback.app.BrowseSupportFragment
import androidx.lifecycle.ViewModelProviders
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentSupportBinding
import com.belvofen.webtv.client.ellas.util.scrollYAnimator
import com.belvofen.webtv.client.modern.model.SupportViewModel
import com.belvofen.webtv.client.modern.ui.activity.AppSettingsActivity
import com.belvofen.webtv.client.modern.util.ui.ViewBindingFragment
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.hideKeyboard
import com.belvofen.webtv.client.simple.util.showKeyboard
import com.belvofen.webtv.client.simple.util.toast

class SupportFragment : ViewBindingFragment<FragmentSupportBinding>(),
    BrowseSupportFragment.MainFragmentAdapterProvider {

    /**
     * Scoped to this fragment through ViewModelProviders, so the same model instance is returned
     * while the fragment's owner keeps it alive.
     */
    private val model: SupportViewModel by lazy {
        ViewModelProviders.of(this).get(SupportViewModel::class.java)
    }

    private lateinit var animator: ObjectAnimator

    /**
     * Created once on first request, so BrowseSupportFragment always gets the same adapter back
     * from getMainFragmentAdapter.
     */
    private val mMainFragmentAdapter by lazy { BrowseSupportFragment.MainFragmentAdapter<Fragment>(this) }

    override fun getMainFragmentAdapter(): BrowseSupportFragment.MainFragmentAdapter<*> = mMainFragmentAdapter

    /**
     * Asks for a numeric PIN and routes on the exact text entered: one PIN starts
     * AppSettingsActivity, a second adds AccountDetailsFragment, and any other input, including an
     * empty field, shows an incorrect-PIN toast.
     */
    private fun requestSettings() {
        val editText = EditText(activity).apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            // Raises the keyboard when the field gains focus and drops it on loss, so a number can
            // be typed on a TV remote.
            onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    showKeyboard()
                } else {
                    hideKeyboard()
                }
            }

        }

        AlertDialog.Builder(activity)
            .setView(editText)
            .setTitle(R.string.enter_pin)
            .setPositiveButton(R.string.ok) { _, _ ->
                when (editText.text.toString()) {
                    "1397" -> {
                        val intent = Intent(activity, AppSettingsActivity::class.java)
                        startActivity(intent)
                    }
                    "1398" -> add(AccountDetailsFragment())
                    else -> activity?.toast(R.string.incorrent_pin)
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentSupportBinding {

        val binding = super.onCreateViewBinding(inflater, container, savedInstanceState)
        binding.back.setOnClickListener {
            activity?.onBackPressed()
        }
        // Despite its name, this stream carries only OfflineState values; the device and provider
        // fields below read from it. cache() lets the many bindings share one upstream
        // subscription and replay earlier values to each later subscriber.
        val serviceProvider = model.state.filter { it is SupportViewModel.OfflineState }
            .cast(SupportViewModel.OfflineState::class.java)
            .cache()

        // Same filtering for OnlineState, used only by the name and email fields.
        val stateObservable = model.state.filter { it is SupportViewModel.OnlineState }
            .cast(SupportViewModel.OnlineState::class.java)
            .cache()

        binding.supportInfo.visibility = if (resources.getBoolean(R.bool.support_title_enabled))
    View.VISIBLE
    else
    View.GONE

        // Repeated quick clicks on the content open the PIN dialog for hidden settings
        binding.contentLayout.setOnClickListener(object : View.OnClickListener, Runnable {
            // Taps count toward the hidden gesture only while each one comes less than this many
            // milliseconds after the previous one.
            private val delay = 2000L
            private val limit = 10
            private var counter = 0

            override fun onClick(view: View) {
                // Cancels the pending reset, so the two-second window restarts from this tap.
                view.removeCallbacks(this)

                // The check reads the value before the increment: taps 1 to 10 raise counter from
                // 0 to 10, and the 11th tap sees 10 >= 10 and opens the dialog.
                if (counter++ >= limit) {
                    requestSettings()
                    counter = 0
                }

                // If no further tap arrives within the delay, run() clears the count and the
                // gesture starts over.
                view.postDelayed(this, delay)
            }

            override fun run() {
                counter = 0
            }

        })

        // Started at once and kept in a field.
        animator = binding.supportInfo.scrollYAnimator(
            binding.supportInfo.bottom,
            20000,
            1
        ).apply {
            start()
        }

        binding.supportEmail.bind(serviceProvider) { state ->
            text = state.serviceProvider.supportEmail
        }

        binding.generalEmail.bind(serviceProvider) { state ->
            text = state.serviceProvider.email
        }

        binding.titleText.bind(serviceProvider) { state ->
            text = state.serviceProvider.title
        }

        binding.address.bind(serviceProvider) { state ->
            text = state.serviceProvider.address?.formattedAddress
        }

        binding.site.bind(serviceProvider) { state ->
            text = state.serviceProvider.www
        }

        binding.description.bind(serviceProvider) { state ->
            text = state.serviceProvider.description
        }

        binding.deviceType.bind(serviceProvider) { state ->
            text = state.deviceType
        }

        binding.deviceBrand.bind(serviceProvider) { state ->
            text = state.deviceBrand
        }

        binding.deviceModel.bind(serviceProvider) { state ->
            text = state.deviceModel
        }

        binding.udid.bind(serviceProvider) { state ->
            text = state.uid
        }

        // The MAC row and its label are hidden together when the value is blank or the literal
        // "unknown"; the wifi MAC and serial rows follow the same rule.
        binding.ethernetMac.bind(serviceProvider) { state ->
            text = state.ethernetMac

            visibility = if (state.ethernetMac.isBlank() || state.ethernetMac == "unknown")
                View.GONE
            else
                View.VISIBLE

            binding.ethernetMacLabel.visibility = visibility
        }

        // Bound to the unfiltered stream, so the field shows loading text, the online local IP, or
        // a no-internet message. Any other state type clears it.
        binding.localIp.bind(model.state) { state ->
            text = when (state) {
                is SupportViewModel.LoadingState -> context.getString(R.string.loading)
                is SupportViewModel.OnlineState -> state.localIp
                is SupportViewModel.OfflineState -> context.getString(R.string.no_internet)
                else -> ""
            }
        }

        // Same three-way mapping as localIp, using the public address.
        binding.publicIp.bind(model.state) { state ->
            text = when (state) {
                is SupportViewModel.LoadingState -> context.getString(R.string.loading)
                is SupportViewModel.OnlineState -> state.publicIp
                is SupportViewModel.OfflineState -> context.getString(R.string.no_internet)
                else -> ""
            }
        }

        binding.wifiMac.bind(serviceProvider) { state ->
            text = state.wifiMac

            visibility = if (state.wifiMac.isBlank() || state.wifiMac == "unknown")
                View.GONE
            else
                View.VISIBLE

            binding.wifiMacLabel.visibility = visibility
        }

        binding.appVersion.bind(serviceProvider) { state ->
            text = state.appVersion
        }

        binding.deviceSerial.bind(serviceProvider) { state ->
            text = state.deviceSerial

            visibility = if (state.deviceSerial.isBlank() || state.deviceSerial == "unknown")
                View.GONE
            else
                View.VISIBLE

            binding.deviceSerialLabel.visibility = visibility
        }

        // Name and label are hidden when the name is blank or "unknown".
        binding.name.bind(stateObservable) { state ->
            text = state.name

            visibility = if (state.name.isBlank() || state.name == "unknown")
                View.GONE
            else
                View.VISIBLE

            binding.nameLabel.visibility = visibility

        }

        binding.email.bind(stateObservable) { state ->
            text = state.email

            // Unlike the other rows, the email row checks only for a blank value, so an "unknown"
            // email is still shown.
            visibility = if (state.email.isBlank())
                View.GONE
            else
                View.VISIBLE

            binding.emailLabel.visibility = visibility
        }

        return binding
    }
}

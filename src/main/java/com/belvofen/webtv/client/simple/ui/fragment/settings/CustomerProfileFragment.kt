/*
 * Shows the customer's profile screen, fed by a CustomerProfileViewModel that onCreate creates
 * before onCreateViewBinding binds every view to its observable values. Model errors open a modal
 * that cannot be dismissed, offering a retry through onRefresh or leaving the screen through back.
 * Logging out asks for confirmation first. The option to sign in on another device is shown only
 * when the model reports a QR auth method, and that same value decides which button gets focus.
 */
package com.belvofen.webtv.client.simple.ui.fragment.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProviders
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.modern.util.ui.ViewBindingFragment
import com.belvofen.webtv.client.databinding.FragmentCustomerProfileBinding
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.CustomerProfileViewModel
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.ui.fragment.auth.LogInOnOtherDeviceFragment
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.kennyc.view.MultiStateView

class CustomerProfileFragment : ViewBindingFragment<FragmentCustomerProfileBinding>() {
    private lateinit var model: CustomerProfileViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        model = ViewModelProviders.of(this).get(CustomerProfileViewModel::class.java)
        // The context is checked each time because the error callback can run after the fragment
        // has detached, and in that case no modal is shown.
        model.onError { error ->
            Modal.Builder(context ?: return@onError)
                .setColorRes(R.color.color_error)
                .setIcon(R.drawable.ic_error_icon)
                .setTitle(R.string.error)
                .setMessage(error.findMessage(context ?: return@onError))
                .setPositiveButton(R.string.retry) { model.onRefresh() }
                .setNegativeButton(R.string.cancel) { activity?.onBackPressed() }
                .setCancellable(false)
                .show()
        }
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): FragmentCustomerProfileBinding {
        val binding = super.onCreateViewBinding(inflater, container, savedInstanceState)

        // The URL is always null, so the avatar shows only the placeholder drawable.
        binding.avatar.loadUrl(null, R.drawable.ic_user_avatar)
        binding.loadingView.bind(model.isLoading) { isLoading ->
            viewState = if (isLoading) MultiStateView.ViewState.LOADING
                        else MultiStateView.ViewState.CONTENT
        }
        binding.nickname.bind(model.customer) { customer ->
            text = customer.username
        }

        // Whether log out is offered comes from a boolean resource, so it can differ between
        // resource configurations.
        binding.logout.isVisible = resources.getBoolean(R.bool.log_out_available)
        // A null or blank full name, such as "  ", falls back to the no_user_info text.
        binding.fullName.bind(model.customer) { customer ->
            text = (customer.fullName ?: "").ifBlank { getString(R.string.no_user_info) }
        }
        binding.email.bind(model.customer) { customer ->
            text = (customer.email ?: "").ifBlank { getString(R.string.no_user_info_description) }
        }
        // joinToString uses its default ", " separator, so ["123", "456"] shows as "123, 456", and
        // an empty list shows empty text.
        binding.phone.bind(model.customer) { customer ->
            text = customer.phones.joinToString()
        }
        // isInvisible hides the label but keeps its space in the layout, unlike isVisible, which
        // would remove it.
        binding.phoneLabel.bind(model.customer) { customer ->
            isInvisible = customer.phones.isEmpty()
        }
        binding.address.bind(model.customer) { customer ->
            text = customer.address?.formattedAddress
        }
        binding.addressLabel.bind(model.customer) { customer ->
            isInvisible = customer.address?.formattedAddress.isNullOrBlank()
        }
        binding.logout.setOnClickListener {
            Modal.Builder(inflater.context)
                .setMessage(R.string.are_you_sure_log_out)
                .setPositiveButton(R.string.yes, model::logOut)
                .setNegativeButton(R.string.no)
                .show()
        }
        // Focus is posted rather than requested at once, so it is applied after the visibility
        // change; when the QR entry is hidden, focus moves to the log out button.
        model.hasQrAuthMethod.observe(viewLifecycleOwner) { hasQrAuthMethod ->
            binding.logInOnOtherDevice.isVisible = hasQrAuthMethod
            if (hasQrAuthMethod) binding.logInOnOtherDevice.postRequestFocus()
            else binding.logout.postRequestFocus()
        }
        binding.logInOnOtherDevice.setOnClickListener {
            // Nothing opens if the fragment is no longer attached to an activity.
            activity?.add(LogInOnOtherDeviceFragment())
        }
        // The count both selects the plural form and fills its placeholder, so 3 gives the form
        // for 3 with "3" in it; a count of 0 hides the view.
        binding.activeSubscriptionsCount.bind(model.activeSubscriptionsCount) { activeSubscriptionsCount ->
            text = context.resources.getQuantityString(R.plurals.active_subscriptions, activeSubscriptionsCount, activeSubscriptionsCount)
            isVisible = activeSubscriptionsCount != 0
        }
        binding.activeDevicesCount.bind(model.activeDevicesCount) { activeDevicesCount ->
            text = context.resources.getQuantityString(R.plurals.active_devices, activeDevicesCount, activeDevicesCount)
            isVisible = activeDevicesCount != 0
        }

        return binding
    }
}

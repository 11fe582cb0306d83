/*
 * Shows support contacts, provider name, device details and customer details on a settings screen.
 * The view binding inflated by the base class is wired to SupportViewModel values one by one, so
 * each view shows whatever the model supplies for its field. Most fields come in pairs of a value
 * view and a label, and both are hidden when the value is blank.
 */
package com.belvofen.webtv.client.simple.ui.fragment.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.customer.device.DeviceType
import com.belvofen.webtv.client.databinding.FragmentCustomerSupportBinding
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.modern.util.ui.ViewBindingFragment
import com.belvofen.webtv.client.simple.model.SupportViewModel

class SupportFragment : ViewBindingFragment<FragmentCustomerSupportBinding>() {
    /**
     * Scoped to this fragment through viewModels(), so it survives view recreation, such as
     * rotation, for as long as the fragment lives.
     */
    private val model: SupportViewModel by viewModels()
    
    /**
     * Inflates through the base class, then binds every view before the binding is returned, so
     * all views are wired before they are displayed.
     */
    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = super.onCreateViewBinding(inflater, container, savedInstanceState).apply { 
        
        // A value view and its label apply the same isNotBlank rule, so they appear and hide
        // together; an empty or whitespace-only email hides both.
        supportEmail.bind(model.supportEmail) { text = it; isVisible = it.isNotBlank() }
        supportEmailLabel.bind(model.supportEmail) { isVisible = it.isNotBlank() }
        infoEmail.bind(model.infoEmail) { text = it; isVisible = it.isNotBlank() }
        infoEmailLabel.bind(model.infoEmail) { isVisible = it.isNotBlank() }
        // Address, site and provider name only set text, so they stay visible even when their
        // value is blank.
        address.bind(model.supportAddress) { text = it }
        site.bind(model.supportSite) { text = it }
        providerName.bind(model.providerName) { text = it }
        deviceModel.bind(model.deviceModel) { text = it; isVisible = it.isNotBlank() }
        deviceModelLabel.bind(model.deviceModel) { isVisible = it.isNotBlank() }
        deviceBrand.bind(model.deviceBrand) { text = it; isVisible = it.isNotBlank() }
        deviceBrandLabel.bind(model.deviceBrand) { isVisible = it.isNotBlank() }
        udid.bind(model.udid) { text = it; isVisible = it.isNotBlank() }
        udidLabel.bind(model.udid) { isVisible = it.isNotBlank() }
        publicIp.bind(model.publicIp) { text = it; isVisible = it.isNotBlank() }
        publicIpLabel.bind(model.publicIp) { isVisible = it.isNotBlank() }
        wifiMac.bind(model.wifiMac) { text = it; isVisible = it.isNotBlank() }
        wifiMacLabel.bind(model.wifiMac) { isVisible = it.isNotBlank() }
        ethernetMac.bind(model.ethernetMac) { text = it; isVisible = it.isNotBlank() }
        ethernetMacLabel.bind(model.ethernetMac) { isVisible = it.isNotBlank() }
        customerId.bind(model.customerId) { text = it; isVisible = it.isNotBlank() }
        customerIdLabel.bind(model.customerId) { isVisible = it.isNotBlank() }
        customerName.bind(model.customerName) { text = it; isVisible = it.isNotBlank() }
        customerNameLabel.bind(model.customerName) { isVisible = it.isNotBlank() }
        customerEmail.bind(model.customerEmail) { text = it; isVisible = it.isNotBlank() }
        customerEmailLabel.bind(model.customerEmail) { isVisible = it.isNotBlank() }
        
        // Maps four known device types to localized names using the view's own context; any other
        // value falls through to the unknown string.
        deviceType.bind(model.deviceType) {
            text = when (it) {
                DeviceType.TV -> context.getString(R.string.tv)
                DeviceType.STB -> context.getString(R.string.stb)
                DeviceType.MOBILE -> context.getString(R.string.mobile_phone)
                DeviceType.TABLET -> context.getString(R.string.tablet)
                else -> context.getString(R.string.unknown)
            }
        }
    }
}

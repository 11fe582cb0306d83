/*
 * Shows the device authorization screen, taking its state from DeviceAuthViewModel and handing
 * itself to the binding so the layout can call support().
 */
package com.belvofen.webtv.client.ellas.ui.fragment.auth

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.databinding.FragmentEllasDeviceAuthBinding
import com.belvofen.webtv.client.ellas.ui.fragment.BaseFragment
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.ellas.viewmodel.auth.DeviceAuthViewModel

class DeviceAuthFragment : BaseFragment<FragmentEllasDeviceAuthBinding>() {
  val model: DeviceAuthViewModel by viewModels()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // The subscription is made in onCreate, before the view exists. Each emitted state is passed
    // to setState, and a null value would throw at the non-null assertion.
    observe(model.state) { setState(it!!) }
  }

  override fun onBindingCreated(binding: FragmentEllasDeviceAuthBinding, savedInstanceState: Bundle?) {
    super.onBindingCreated(binding, savedInstanceState)

    binding.fragment = this
  }

  fun support() {
    findNavController().navigateSafe(DeviceAuthFragmentDirections.authToSupport())
  }
}

/*
 * Starts in ViewState.Loading, copies each state from the view model into its own, and moves to
 * the completed screen whenever the view model emits an auth token.
 */
package com.belvofen.webtv.client.future.ui.fragment.auth

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.databinding.FragmentFutureAuthDeviceBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.future.ui.viewmodel.DeviceAuthViewModel
import com.belvofen.webtv.client.future.util.MultiStateFragment
import com.belvofen.webtv.client.future.util.ViewState
import com.belvofen.webtv.client.repository.account.Account

class DeviceAuthFragment : MultiStateFragment<FragmentFutureAuthDeviceBinding>(ViewState.Loading()) {

    val model: DeviceAuthViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate, which runs once per fragment instance, not on each view
        // recreation.
        observe(model.state) { state = it }
        // Each token is wrapped in a new Account and passed as the required argument of the
        // completed screen.
        observe(model.authEvent) { authToken ->
            findNavController().navigateSafe(DeviceAuthFragmentDirections.actionDeviceAuthToAuthCompleted(Account(authToken)))
        }
    }
}

/*
 * Shows the support screen: the fragment exposes itself to its data binding and names the back
 * view as the default focus target passed to BaseFragment.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.belvofen.webtv.client.databinding.FragmentEllasSupportBinding
import com.belvofen.webtv.client.ellas.viewmodel.SupportViewModel
import kotlin.reflect.KProperty1

class SupportFragment : BaseFragment<FragmentEllasSupportBinding>() {
    override val defaultFocus: KProperty1<FragmentEllasSupportBinding, View> = FragmentEllasSupportBinding::back
    val model: SupportViewModel by viewModels()

    override fun onBindingCreated(binding: FragmentEllasSupportBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        // Layout expressions reach this fragment, and through it the model, via this variable.
        binding.fragment = this
    }
}

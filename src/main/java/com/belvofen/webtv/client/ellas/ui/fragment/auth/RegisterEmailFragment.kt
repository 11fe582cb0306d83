/*
 * Shows an email registration screen whose layout calls back into this fragment for support
 * navigation and city selection. Errors from the view model's onError open a dialog with only an
 * OK button. pickCity() lists the names of the cities the view model holds and writes the tapped
 * city back into model.city. Nothing is listed until model.cities holds a value.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.auth

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentEllasRegisterEmailBinding
import com.belvofen.webtv.client.ellas.ui.fragment.BaseFragment
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.ellas.viewmodel.auth.RegisterEmailViewModel
import com.belvofen.webtv.client.repository.util.findMessage

class RegisterEmailFragment : BaseFragment<FragmentEllasRegisterEmailBinding>() {
    val model: RegisterEmailViewModel by viewModels()

    fun support() {
        findNavController() navigateSafe RegisterEmailFragmentDirections.registerToSupport()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each onError value opens its own dialog; the error is asserted non-null, and OK only
        // dismisses, with no retry.
        observe(model.onError) { e ->
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.error)
                .setMessage(e!!.findMessage(context))
                .setPositiveButton(R.string.ok, null)
                .show()
        }
    }

    fun pickCity() {
        // Returns without showing anything while the city list is still null; an empty list still
        // opens a dialog, with no items.
        val cities = model.cities.value ?: return
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.select_your_city)
            .setItems(cities.map { it.name }.toTypedArray()) { _, i ->
                model.city.postValue(cities[i])
            }
            .show()
    }

    override fun onBindingCreated(binding: FragmentEllasRegisterEmailBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        // Lets layout expressions reach pickCity(), support() and model.
        binding.fragment = this
    }
}

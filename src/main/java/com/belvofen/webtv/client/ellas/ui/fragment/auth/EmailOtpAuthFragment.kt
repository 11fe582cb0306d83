/*
 * Shows the email one-time-code sign-in screen. It reports each error from EmailOtpAuthViewModel
 * in a dialog and hands itself to the binding so the layout can call support().
 */
package com.belvofen.webtv.client.ellas.ui.fragment.auth

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentEllasEmailOtpAuthBinding
import com.belvofen.webtv.client.ellas.ui.fragment.BaseFragment
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.ellas.viewmodel.auth.EmailOtpAuthViewModel
import com.belvofen.webtv.client.repository.util.findMessage

class EmailOtpAuthFragment : BaseFragment<FragmentEllasEmailOtpAuthBinding>() {
  val model: EmailOtpAuthViewModel by viewModels()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Every error the model emits opens a new dialog, so repeated errors stack dialogs. The OK
    // button only dismisses the dialog. A null error throws at the non-null assertion.
    observe(model.onError) {
      AlertDialog.Builder(requireContext())
        .setTitle(R.string.error)
        .setMessage(it!!.findMessage(context))
        .setPositiveButton(R.string.ok, null)
        .show()
    }
  }

  override fun onBindingCreated(binding: FragmentEllasEmailOtpAuthBinding, savedInstanceState: Bundle?) {
    super.onBindingCreated(binding, savedInstanceState)

    binding.fragment = this
  }

  fun support() {
    findNavController().navigateSafe(EmailOtpAuthFragmentDirections.authToSupport())
  }
}

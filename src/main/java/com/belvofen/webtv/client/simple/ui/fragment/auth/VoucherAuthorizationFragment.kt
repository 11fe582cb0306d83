/*
 * Lets the user sign in with a voucher code: it wires the buttons and voucher field and sends the
 * entered text to the view model's logIn. The view model's isLoading drives the loading overlay,
 * and its errors appear in a modal, so the fragment keeps no state of its own.
 */
package com.belvofen.webtv.client.simple.ui.fragment.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentVoucherAuthorizationBinding
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.modern.util.ui.ViewBindingFragment
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.auth.VoucherAuthorizationViewModel
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.ui.fragment.settings.SupportFragment
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.useVoucher
import com.kennyc.view.MultiStateView

class VoucherAuthorizationFragment : ViewBindingFragment<FragmentVoucherAuthorizationBinding>() {

  /**
   * Scoped to this fragment by viewModels, so it outlives view recreation and configuration
   * changes.
   */
  private val model by viewModels<VoucherAuthorizationViewModel>()

  /**
   * The error handler is registered here rather than in onCreateViewBinding, so it is set once per
   * fragment instance.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Show login errors in a modal; skipped when the fragment is detached
    model.onError { error ->
      Modal.Builder(context ?: return@onError)
        .setColorRes(R.color.color_error)
        .setIcon(R.drawable.ic_error_icon)
        .setTitle(R.string.error)
        .setMessage(error.findMessage(context ?: return@onError))
        .setPositiveButton(R.string.ok)
        .show()
    }
  }

  override fun onCreateViewBinding(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ) = super.onCreateViewBinding(inflater, container, savedInstanceState).apply {
    back.setOnClickListener {
      activity?.onBackPressed()
    }
    // True shows the LOADING state and false shows CONTENT.
    loadingView.bind(model.isLoading) { isLoading ->
      setViewState(
        if (isLoading) MultiStateView.ViewState.LOADING
        else MultiStateView.ViewState.CONTENT
      )
    }
    next.setOnClickListener {
      // The text is read when the button is clicked, so the code sent is whatever the field holds
      // at that moment.
      model.logIn(voucher.text.toString())
    }
    voucher.useVoucher()
    support.setOnClickListener {
      add(SupportFragment())
    }
  }
}

/*
 * Shows the password sign-in screen and reacts to its view model. Each state the model publishes
 * goes to setState. Each auth-success event navigates to the completed-auth destination with an
 * Account built from the event value. support() is a separate route to the support destination.
 */
package com.belvofen.webtv.client.future.ui.fragment.auth

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.databinding.FragmentFutureAuthPasswordBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.future.ui.viewmodel.PasswordAuthViewModel
import com.belvofen.webtv.client.future.util.MultiStateFragment
import com.belvofen.webtv.client.repository.account.Account
import kotlin.reflect.KProperty1

class PasswordAuthFragment : MultiStateFragment<FragmentFutureAuthPasswordBinding>() {
  val model by viewModels<PasswordAuthViewModel>()

  /**
   * Names the password view of the binding as the view to receive focus first.
   */
  override val initialFocus: KProperty1<FragmentFutureAuthPasswordBinding, View?> =
    FragmentFutureAuthPasswordBinding::password

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The !! turns a null state or event value into a NullPointerException here rather than
    // passing null along.
    observe(model.state) { setState(it!!) }
    observe(model.authSuccessEvent) {
      this.findNavController().navigateSafe(
        PasswordAuthFragmentDirections.actionPasswordAuthToAuthCompleted(Account(it!!))
      )
    }
  }

  fun support() {
    findNavController().navigateSafe(
      PasswordAuthFragmentDirections.actionPasswordAuthToSupport()
    )
  }
}

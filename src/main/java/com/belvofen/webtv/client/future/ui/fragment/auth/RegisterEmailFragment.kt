/*
 * Shows the email registration screen. It forwards each state from its view model to setState, and
 * on the auth-completed event it navigates to the completed-auth destination with an Account built
 * from the event value.
 */
package com.belvofen.webtv.client.future.ui.fragment.auth

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.databinding.FragmentFutureRegisterEmailBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.future.ui.viewmodel.RegisterEmailViewModel
import com.belvofen.webtv.client.future.util.MultiStateFragment
import com.belvofen.webtv.client.repository.account.Account

class RegisterEmailFragment : MultiStateFragment<FragmentFutureRegisterEmailBinding>() {
  // Scoped to this fragment, not shared with the activity
  val model by lazy { ViewModelProvider(this)[RegisterEmailViewModel::class.java] }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // This first access to model creates the view model, so it exists before any observer is
    // attached. A null value from either stream fails at !!.
    observe(model.state) { setState(it!!) }
    observe(model.authCompletedEvent) {
      this.findNavController().navigateSafe(
        RegisterEmailFragmentDirections.actionRegisterEmailToAuthCompleted(Account(it!!))
      )
    }
  }
}

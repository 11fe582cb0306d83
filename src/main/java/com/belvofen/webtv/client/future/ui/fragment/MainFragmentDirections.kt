/*
 * Builds the argument-free navigation action from the main screen to the profiles.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R

class MainFragmentDirections private constructor() {
  companion object {
    /**
     * Each call returns a new instance.
     */
    fun actionMainToProfiles(): NavDirections = ActionOnlyNavDirections(R.id.action_main_to_profiles)
  }
}

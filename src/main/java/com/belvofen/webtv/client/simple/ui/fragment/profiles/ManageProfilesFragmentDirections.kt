/*
 * Builds the navigation action from the profile list to a single profile, carrying the chosen
 * profile's id as the action's argument bundle.
 */
package com.belvofen.webtv.client.simple.ui.fragment.profiles

import android.os.Bundle

import androidx.navigation.NavDirections

import com.belvofen.webtv.client.R

class ManageProfilesFragmentDirections private constructor() {
    companion object {
        fun actionProfilesToProfile(profileId: Long): NavDirections = ActionProfilesToProfile(profileId)
    }

    private data class ActionProfilesToProfile(val profileId: Long) : NavDirections {
        override fun getActionId(): Int = R.id.action_profiles_to_profile
        override fun getArguments(): Bundle = Bundle().apply {
            // The destination must read its argument under this same "profileId" key.
            putLong("profileId", profileId)
        }
    }
}

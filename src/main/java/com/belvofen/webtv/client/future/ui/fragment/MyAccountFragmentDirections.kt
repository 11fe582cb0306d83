/*
 * Builds the navigation actions that leave the account screen: the companion's factories return
 * NavDirections objects, and the navigation controller reads each one's action id and argument
 * Bundle.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.FutureNavMainDirections
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment

/**
 * The private constructor means the class is used only through its companion factories.
 */
class MyAccountFragmentDirections private constructor() {
    private data class ActionAccountToSubscriptionDetails(
        val subscriptionId: String,
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_account_to_subscriptionDetails

        override fun getArguments(): Bundle =
                Bundle().apply {
                    // This key must match the argument name declared for the destination, or the
                    // argument is not found there.
                    putString("subscriptionId", subscriptionId)
                }
    }

    companion object {
        fun actionAccountToSubscriptionDetails(
            subscriptionId: String,
        ): NavDirections = ActionAccountToSubscriptionDetails(subscriptionId)

        /**
         * This action takes no arguments, so only its action id is carried.
         */
        fun actionAccountToLogInOnOtherDevices(): NavDirections =
            ActionOnlyNavDirections(R.id.action_account_to_logInOnOtherDevices)

        fun actionGlobalToTvPlayback(
            channelId: String?,
            source: TvPlaybackFragment.Source? = null,
            openCatalog: Boolean = false,
        ): NavDirections = FutureNavMainDirections.actionGlobalToTvPlayback(channelId, source, openCatalog)
    }
}

/*
 * Reads the required show id from a navigation bundle. When it is absent or null,
 * IllegalArgumentException is thrown.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import android.os.Bundle
import androidx.navigation.NavArgs

data class TvShowDetailsFragmentArgs(val showId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TvShowDetailsFragmentArgs = TvShowDetailsFragmentArgs(
            requireNotNull(bundle.getString("showId")) { "Required argument \"showId\" is missing" }
        )
    }
}

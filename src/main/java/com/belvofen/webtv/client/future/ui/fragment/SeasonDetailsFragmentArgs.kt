/*
 * Converts the two season-screen ids to and from a Bundle, using the keys tvShowId and seasonId.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The show and the season to open; both are required.
 */
data class SeasonDetailsFragmentArgs(
  val tvShowId: String,
  val seasonId: String
) : NavArgs {
  /**
   * These keys must match the ones fromBundle reads, or the round trip fails.
   */
  fun toBundle(): Bundle = Bundle().apply {
    putString("tvShowId", tvShowId)
    putString("seasonId", seasonId)
  }

  companion object {
    /**
     * A missing key throws IllegalArgumentException that names the argument.
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): SeasonDetailsFragmentArgs = SeasonDetailsFragmentArgs(
      requireNotNull(bundle.getString("tvShowId")) { "Required argument \"tvShowId\" is missing" },
      requireNotNull(bundle.getString("seasonId")) { "Required argument \"seasonId\" is missing" }
    )
  }
}

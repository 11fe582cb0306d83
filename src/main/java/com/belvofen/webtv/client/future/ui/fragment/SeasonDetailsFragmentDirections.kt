/*
 * Builds the navigation actions leaving the season-details screen, each an action id plus string
 * arguments. All three companion factories create the private Action, whose getArguments copies
 * keys and values pairwise, by index, into a new Bundle.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R

class SeasonDetailsFragmentDirections private constructor() {
  private data class Action(private val actionId: Int, val keys: List<String>, val values: List<String>) : NavDirections {
    override fun getActionId(): Int = actionId

    override fun getArguments(): Bundle {
      val result = Bundle()
      // values is read at each key's index, so a values list shorter than keys throws
      // IndexOutOfBoundsException and extra values are ignored.
      keys.forEachIndexed { index, key -> result.putString(key, values[index]) }
      return result
    }
  }

  companion object {
    fun actionSeasonDetailsToTvShowDetails(tvShowId: String): NavDirections =
        Action(R.id.action_seasonDetails_to_tvShowDetails, listOf("tvShowId"), listOf(tvShowId))

    fun actionSeasonDetailsToSeasonDetails(tvShowId: String, seasonId: String): NavDirections =
        Action(R.id.action_seasonDetails_to_seasonDetails, listOf("tvShowId", "seasonId"), listOf(tvShowId, seasonId))

    fun actionSeasonDetailsToTvShowEpisodePlayback(tvShowId: String, seasonId: String, episodeId: String): NavDirections =
        Action(
          R.id.action_seasonDetails_to_tvShowEpisodePlayback,
          listOf("tvShowId", "seasonId", "episodeId"),
          listOf(tvShowId, seasonId, episodeId)
        )
  }
}

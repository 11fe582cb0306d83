/*
 * Supplies the navigation action from the show list to the show details, packing the single showId
 * argument into a Bundle under the key "showId".
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R

class TvShowListFragmentDirections private constructor() {
  /**
   * Private, so callers get it only as a NavDirections built by the companion factory.
   */
  private data class ActionTvShowListToTvShowDetails(
    val showId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_tv_show_list_to_tv_show_details

    @Suppress("CAST_NEVER_SUCCEEDS")
      override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("showId", this.showId)
        return result
      }
  }

  companion object {
    fun actionTvShowListToTvShowDetails(showId: String): NavDirections =
        ActionTvShowListToTvShowDetails(showId)
  }
}

/*
 * Builds the navigation requests for two actions that leave the show catalog screen. Callers use
 * the companion factories, which return private data classes pairing an action id with an argument
 * Bundle that is built fresh on each getArguments call.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.ellas.model.TvShowSortType
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only way in.
 */
class TvShowCatalogFragmentDirections private constructor() {
  /**
   * As a data class, two instances with equal id, name and sortType compare equal.
   */
  private data class ActionTvShowsToShowList(
    val id: String,
    val name: String,
    val sortType: TvShowSortType
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_tv_shows_to_show_list

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("id", this.id)
        result.putString("name", this.name)
        // Parcelable is tried before Serializable. A Kotlin enum passes the second check because
        // every Java enum is Serializable.
        if (Parcelable::class.java.isAssignableFrom(TvShowSortType::class.java)) {
          result.putParcelable("sortType", this.sortType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TvShowSortType::class.java)) {
          result.putSerializable("sortType", this.sortType as Serializable)
        } else {
          // Reached only if TvShowSortType implements neither interface, so the failure appears at
          // navigation time rather than at compile time.
          throw UnsupportedOperationException(TvShowSortType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionTvShowsToTvShowDetails(
    val showId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_tv_shows_to_tvShowDetails

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("showId", this.showId)
        return result
      }
  }

  companion object {
    fun actionTvShowsToShowList(
      id: String,
      name: String,
      sortType: TvShowSortType
    ): NavDirections = ActionTvShowsToShowList(id, name, sortType)

    fun actionTvShowsToTvShowDetails(showId: String): NavDirections =
        ActionTvShowsToTvShowDetails(showId)
  }
}

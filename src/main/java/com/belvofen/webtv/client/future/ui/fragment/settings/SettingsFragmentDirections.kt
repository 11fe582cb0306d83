/*
 * Exposes the navigation actions available from the settings screen as NavDirections values for a
 * NavController. The three settings actions carry no arguments and wrap only an action id. The TV
 * playback action forwards its arguments to FutureNavMainDirections, so the global action is built
 * there.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.FutureNavMainDirections
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment

/**
 * The private constructor means the class is used only through its companion functions.
 */
public class SettingsFragmentDirections private constructor() {
  public companion object {
      public fun actionSettingsToTvSettings(): NavDirections =
          ActionOnlyNavDirections(R.id.action_settings_to_tvSettings)

      public fun actionSettingsToTvPlaybackSettings(): NavDirections =
          ActionOnlyNavDirections(R.id.action_settings_to_tvPlaybackSettings)

      public fun actionSettingsToMoviesSettings(): NavDirections =
          ActionOnlyNavDirections(R.id.action_settings_to_moviesSettings)

      /**
       * Only channelId must be given. source and openCatalog default to null and false before
       * being passed on unchanged.
       */
      public fun actionGlobalToTvPlayback(channelId: String?, source: TvPlaybackFragment.Source? = null, openCatalog:
          Boolean = false): NavDirections =
          FutureNavMainDirections.actionGlobalToTvPlayback(channelId, source, openCatalog)
  }
}

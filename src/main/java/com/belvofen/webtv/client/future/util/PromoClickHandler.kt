/*
 * Routes a tapped promo to the implementer's open methods by the promo's type and the ids in its
 * action options. It returns true when something was opened, and false when the type is unknown or
 * required ids are missing. Implementers supply only the open targets, and the default
 * handlePromoClick holds all the routing.
 */
package com.belvofen.webtv.client.future.util

import com.belvofen.webtv.client.api.entities.common.NavigatePath
import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.api.entities.promo.PromoType

interface PromoClickHandler {
    fun handlePromoClick(promo: Promo): Boolean {
        val id = promo.options?.action?.id
        val seasonId = promo.options?.action?.seasonId
        val tvShowId = promo.options?.action?.tvShowId

        when (promo.type) {
            // Channel, movie and show promos fall back to their catalog when no id is given, and
            // still count as handled.
            PromoType.TV_CHANNEL -> promo.options?.action?.id?.let { openTvChannel(it) } ?: openTvCatalog()
            PromoType.VOD_MOVIE -> id?.let { openMovie(id) } ?: openMoviesCatalog()
            PromoType.VOD_TVSHOW -> id?.let { openTvShow(it) } ?: openTvShowCatalog()
            // Season and episode promos need every id in their path and return false rather than
            // opening a fallback.
            PromoType.VOD_SEASON -> when {
                tvShowId == null -> return false
                id == null -> return false
                else -> openTvShowSeason(tvShowId, id)
            }
            PromoType.VOD_EPISODE -> when {
                tvShowId == null -> return false
                seasonId == null -> return false
                id == null -> return false
                else -> {
                    openTvShowEpisode(tvShowId, seasonId, id)
                }
            }
            // Only the five listed paths are handled; any other path, or a missing one, returns
            // false.
            PromoType.NAVIGATE -> when (promo.options?.action?.path) {
                NavigatePath.FAVORITES -> openMyList()
                NavigatePath.CUSTOMER_DETAILS -> openAccountDetails()
                NavigatePath.SETTINGS -> openSettings()
                NavigatePath.SUPPORT -> openSupport()
                NavigatePath.ABOUT -> openAbout()
                else -> return false
            }
            else -> return false
        }
        return true
    }

    fun openTvChannel(channelId: String)

    fun openTvShowSeason(tvShowId: String, seasonId: String)

    fun openTvShowEpisode(tvShowId: String, seasonId: String, episodeId: String)

    fun openMyList()

    fun openAbout()

    fun openAccountDetails()

    fun openMoviesCatalog()

    fun openSettings()

    fun openSupport()

    fun openTvCatalog()

    fun openTvShowCatalog()

    fun openTvShow(tvShowId: String)

    fun openMovie(movieId: String)
}

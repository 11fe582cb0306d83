/*
 * Logs each favorite change for the movie id given at construction to AnalyticsTracker.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker

internal class MovieFavoriteLogger(private val id: String) : Function1<Boolean, Unit> {
  override fun invoke(isFavorite: Boolean) {
    AnalyticsTracker.logMovieFavorite(id, isFavorite)
  }
}

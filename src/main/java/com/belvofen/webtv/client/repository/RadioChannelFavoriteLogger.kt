/*
 * Sends the bound channel id and the new favorite state to AnalyticsTracker.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker

internal class RadioChannelFavoriteLogger(private val id: String) : (Boolean) -> Unit {
    override fun invoke(isFavorite: Boolean) {
        AnalyticsTracker.logRadioChannelFavorite(id, isFavorite)
    }
}

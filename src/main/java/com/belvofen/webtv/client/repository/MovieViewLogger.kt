/*
 * Logs a view of the constructor's movie id on each call, ignoring the stream argument, null or
 * not.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker

internal class MovieViewLogger(private val id: String) : (MediaStream?) -> Unit {
    override fun invoke(stream: MediaStream?) {
        AnalyticsTracker.logMovieView(id)
    }
}

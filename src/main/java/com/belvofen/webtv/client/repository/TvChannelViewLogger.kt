/*
 * Each call logs a view of the fixed channel id to AnalyticsTracker; the media stream argument is
 * ignored.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker

internal class TvChannelViewLogger(private val channelId: String) : (MediaStream) -> Unit {
	override fun invoke(mediaStream: MediaStream) {
		AnalyticsTracker.logTvChannelView(channelId)
	}
}

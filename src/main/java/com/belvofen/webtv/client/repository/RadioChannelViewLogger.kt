/*
 * Logs an analytics view for the fixed channelId each time a media stream is received; the stream
 * itself is not read.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker

internal class RadioChannelViewLogger(private val channelId: String) : (MediaStream) -> Unit {
  override fun invoke(stream: MediaStream) =
    AnalyticsTracker.logRadioChannelView(channelId)
}

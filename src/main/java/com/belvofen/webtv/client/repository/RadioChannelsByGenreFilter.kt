/*
 * Keeps only radio channels whose genres contain genreId, in their input order; if nothing
 * matches, the result is an empty list.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel

internal class RadioChannelsByGenreFilter(
  private val genreId: String
) : (List<RadioChannel>) -> List<RadioChannel> {
  override fun invoke(it: List<RadioChannel>) =
    it.filter { channel -> genreId in channel.genres }
}

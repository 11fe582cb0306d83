/*
 * Keeps only radio channels whose categories contain categoryId, in their input order; if nothing
 * matches, the result is an empty list.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel

internal class RadioChannelsByCategoryFilter(
  private val categoryId: String
) : (List<RadioChannel>) -> List<RadioChannel> {
  override fun invoke(it: List<RadioChannel>) =
    it.filter { channel -> categoryId in channel.categories }
}

/*
 * Removes repeated channel ids, keeping the first of each, then drops the channel whose id equals
 * channelId, keeping the input order.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel

internal class OtherDistinctChannelsFilter(
  private val channelId: String
) : (List<RadioChannel>) -> List<RadioChannel> {
  override fun invoke(list: List<RadioChannel>) = list
    .distinctBy { it.id }
    .filterNot { it.id == channelId }
}

/*
 * Keeps the radio channels for which categoryIds.containsAny of their categories is true.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.repository.util.containsAny

internal class RelatedChannelsFilter(
  private val categoryIds: Set<String>?
) : (List<RadioChannel>) -> List<RadioChannel> {
  /**
   * categoryIds is asserted non-null, so a null set throws on the first channel; an empty input
   * list never reaches the check.
   */
  override fun invoke(list: List<RadioChannel>) = list
    .filter { categoryIds!!.containsAny(it.categories) }
}

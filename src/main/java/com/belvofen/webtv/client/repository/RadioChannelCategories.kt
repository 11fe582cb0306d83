/*
 * Returns a radio channel's categories set unchanged, for use as a mapping function.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel

internal object RadioChannelCategories : (RadioChannel) -> Set<String> {
  override fun invoke(it: RadioChannel) = it.categories
}

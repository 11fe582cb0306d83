/*
 * Sorts radio channels newest first, because the operands are swapped in compareValues and so
 * later created values come first.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel

class RadioChannelCreatedDescComparator : Comparator<RadioChannel> {
  override fun compare(o1: RadioChannel, o2: RadioChannel) =
    compareValues(o2.created, o1.created)
}

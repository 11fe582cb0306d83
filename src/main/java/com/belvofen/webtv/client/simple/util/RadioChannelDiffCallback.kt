/*
 * Matches radio channels by id; content is unchanged only when title, number, time shift and first
 * logo path all agree.
 */
package com.belvofen.webtv.client.simple.util

import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel

object RadioChannelDiffCallback : DiffCallback<RadioChannel> {
    override fun areItemsTheSame(oldItem: RadioChannel, newItem: RadioChannel) = oldItem.id == newItem.id
    /**
     * Empty logo lists give null paths, which compare equal.
     */
    override fun areContentsTheSame(oldItem: RadioChannel, newItem: RadioChannel) =
            oldItem.title == newItem.title && oldItem.number == newItem.number && oldItem.timeShift == newItem.timeShift
                    && oldItem.logos.firstOrNull()?.path == newItem.logos.firstOrNull()?.path
}

/*
 * Decides whether two TV channel snapshots are the same channel by id. It treats the content as
 * changed when the title, number, time shift or first logo's path differs.
 */
package com.belvofen.webtv.client.simple.util

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel

object TvChannelDiffCallback : DiffCallback<TvChannel> {
    override fun areItemsTheSame(oldItem: TvChannel, newItem: TvChannel): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: TvChannel, newItem: TvChannel): Boolean {
        return oldItem.title == newItem.title
                && oldItem.number == newItem.number
                && oldItem.timeShift == newItem.timeShift
                && oldItem.logos.firstOrNull()?.path == newItem.logos.firstOrNull()?.path
    }
}

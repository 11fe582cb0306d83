/*
 * Builds recommendations from three lists: the second list's first channel leads, then all three
 * lists follow in order, repeats by id are dropped and the length is capped at count, where a
 * negative count gives an empty list.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import io.reactivex.functions.Function3

private class RecommendedChannelsCombiner(private val count: Int) :
        Function3<List<TvChannel>, List<TvChannel>, List<TvChannel>, List<TvChannel>> {
    override fun apply(t1: List<TvChannel>, t2: List<TvChannel>, t3: List<TvChannel>) =
            (listOf(t2.firstOrNull()) + t1 + t2 + t3)
            .filterNotNull()
            .distinctBy(TvChannel::id)
            .take(count.coerceAtLeast(0))
}

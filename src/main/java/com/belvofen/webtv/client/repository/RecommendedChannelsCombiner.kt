/*
 * Merges three channel lists into at most count recommendations, with duplicates removed by id.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel

import io.reactivex.functions.Function3

internal class RecommendedChannelsCombiner(private val count: Int) : Function3<List<RadioChannel>, List<RadioChannel>, List<RadioChannel>, List<RadioChannel>> {
    override fun apply(
        t1: List<RadioChannel>,
        t2: List<RadioChannel>,
        t3: List<RadioChannel>
    ): List<RadioChannel> {
        // t2's first channel leads, and first occurrences are kept: t1=[A], t2=[B,A], count 2
        // gives [B,A].
        return (listOf(t2.firstOrNull()) + t1 + t2 + t3).filterNotNull().distinctBy { it.id }.take(maxOf(count, 0))
    }
}

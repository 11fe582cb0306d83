/*
 * Maps any throwable to an empty Nullable channel. When used as an error handler, it turns a
 * failed channel lookup into a missing value instead of an error.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.simple.util.Nullable
import io.reactivex.functions.Function

private object ProgramsForChannelFallback : Function<Throwable, Nullable<TvChannel>> {
    override fun apply(t: Throwable) = Nullable<TvChannel>(null)
}

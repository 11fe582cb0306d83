/*
 * Loads one day's TV programs for the given channels and links each program to its catch-up
 * window, its channel and its neighbours. Each catch-up window map the repository emits starts a
 * new API request. switchMapSingle drops the result of an earlier request once a newer window
 * arrives. Every program in the response is then changed in place before the flattened list is
 * emitted.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.PublicApi
import com.belvofen.webtv.client.api.entities.contentitem.Window
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.simple.util.Nullable
import io.reactivex.Observable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

internal class CatchupProgramsSource(private val repository: TvRepository,
                                         private val ids: String,
                                         private val date: Date,
                                         private val includeStop: Boolean) {

    operator fun invoke(api: PublicApi): Observable<out List<TvChannelProgram>> {
        // rawOffset is the device zone's standard offset in milliseconds and leaves out daylight
        // saving; for UTC+2 it is 7,200,000, which is sent as 120 minutes.
        val timeZone = TimeZone.getDefault().rawOffset.toLong()
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)
        // Adding the offset and then formatting in UTC gives the local calendar day. For example,
        // 23:30 UTC with a +2 hour offset formats as the next day.
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        return repository
                .catchupChannelsWindow
                .switchMapSingle { catchupWindow: Map<String, Window> ->
                    api.getTvChannelPrograms(
                            serviceSpec = ids,
                            date = formatter.format(date.time + timeZone),
                            timezoneOffset = TimeUnit.MILLISECONDS.toMinutes(timeZone),
                            includeStop = includeStop
                    )
                        .map { programs: Map<String, List<TvChannelProgram>> ->
                            val list = programs.values.flatten()
                            // onEachIndexed runs the block for each program and returns the same
                            // list, so the mutated programs are what the map emits.
                            list.onEachIndexed { index, program ->
                                    program.setCatchupAvailable(catchupWindow[program.channelId])
                                    // blockingFirst waits on the current thread for each program
                                    // in turn. A failed lookup gives a null parent, so the whole
                                    // response still succeeds.
                                    repository.getTvChannel(program.channelId)
                                            .map(::Nullable)
                                            .onErrorReturn { Nullable<TvChannel>(null) }
                                            .blockingFirst()
                                            .value
                                            .run(program::setParent)
                                    // Neighbours come from the flattened list but only within the
                                    // same channel. The ends of each channel get null.
                                    list.getOrNull(index + 1)?.takeIf { it.channelId == program.channelId }.run(program::setNext)
                                    list.getOrNull(index - 1)?.takeIf { it.channelId == program.channelId }.run(program::setPrevious)
                                }
                        }
                }
    }
}

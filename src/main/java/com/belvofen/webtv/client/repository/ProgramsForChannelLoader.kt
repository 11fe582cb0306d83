/*
 * Loads one channel's program list from the API, pairs it with the first catch-up window map from
 * the repository, and adds to each program its catch-up state, its neighbours and its parent
 * channel. The API call and the window map each give one value, so combineLatest emits once, after
 * both have arrived.
 */
package com.belvofen.webtv.client.repository

import android.util.Range

import com.belvofen.webtv.client.api.PublicApi
import com.belvofen.webtv.client.api.entities.contentitem.Window
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.simple.util.Nullable

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.rxkotlin.Observables

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

internal class ProgramsForChannelLoader(
		private val channelId: String,
		private val dates: Range<Date>,
		private val includeStop: Boolean,
		private val repository: TvRepository
) : (PublicApi) -> Observable<List<TvChannelProgram>> {
	override fun invoke(it: PublicApi): Observable<List<TvChannelProgram>> {
		// Locale.ROOT keeps the yyyy-MM-dd text independent of the device locale; dates are still
		// formatted in the default time zone.
		val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)
		// Equal bounds send one date as the fourth argument and null range ends; otherwise both
		// range ends are sent and the single date is null. The last argument is the raw zone
		// offset in minutes, so +2h (7200000 ms) gives 120; rawOffset excludes daylight saving.
		return Observables.combineLatest(
				it.getTvChannelPrograms(
						channelId,
						if (dates.lower.time == dates.upper.time) null else dateFormat.format(dates.lower),
						if (dates.lower.time == dates.upper.time) null else dateFormat.format(dates.upper),
						if (dates.lower.time == dates.upper.time) dateFormat.format(dates.lower) else null,
						includeStop,
						TimeUnit.MILLISECONDS.toMinutes(TimeZone.getDefault().rawOffset.toLong())
				).toObservable(),
				// One window map: the cache stream never completes, and the caller's toList waits for completion.
				repository.catchupChannelsWindow.take(1)
		) { programs: List<TvChannelProgram>, catchupWindows: Map<String, Window> ->
			programs.forEachIndexed { index, program ->
				program.setCatchupAvailable(catchupWindows[channelId])
				// getOrNull leaves next null on the last program and previous null on the first,
				// so the list becomes a doubly linked chain in API order.
				program.next = programs.getOrNull(index + 1)
				program.previous = programs.getOrNull(index - 1)
				// blockingFirst waits on the calling thread once per program; an error from
				// getTvChannel becomes a null parent instead of failing the whole list.
				program.parent = repository.getTvChannel(program.channelId).map { Nullable(it) }.onErrorReturn { Nullable<TvChannel>(null) }.blockingFirst().value
			}
			programs
		}
	}
}

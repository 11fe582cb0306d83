/*
 * Builds day-by-day pages of a channel's program guide for the paging library, keyed by Date. Each
 * load fetches one day's programs from the repository. fillGaps then pads the holes with blank
 * programs so the day runs from midnight to 23:59:59.999, and splitIfNeeded cuts anything longer
 * than three hours into pieces. The initial load hands out keys one day either side of date, and
 * next and previous loads each move one further day in their direction. Only the first emission of
 * each repository stream is used.
 */
package com.belvofen.webtv.client.repository.ds.tvchannels

import android.content.Context
import androidx.paging.PageKeyedDataSource
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.ds.BasePagedDataSourceFactory
import com.belvofen.webtv.client.repository.util.toCalendar
import io.reactivex.Single
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class EpgProgramDataSourceFactory(val date: Date,
                                  context: Context,
                                  val channelId: String)
    : BasePagedDataSourceFactory<TvChannelProgram, Date>() {

    private val tvRepository = TvRepository.getInstance(context)

    override fun getInitialData(params: PageKeyedDataSource.LoadInitialParams<Date>): Single<InitialResult<TvChannelProgram, Date>> {
        return tvRepository
                .getProgramsForChannel(channelId, date)
                .map {
                    // Calendar arithmetic rolls over month and year ends, so 31 January becomes 1
                    // February and 1 March steps back to the last day of February.
                    val nextPageToken = date.add(Calendar.DAY_OF_MONTH, +1)
                    val previousPageToken = date.add(Calendar.DAY_OF_MONTH, -1)
                    InitialResult(previousPage = previousPageToken,
                            nextPage = nextPageToken,
                            items = fillGapsAndSplitIfNeeded(it, date))
                }
                .firstOrError()
    }

    override fun getNextData(params: PageKeyedDataSource.LoadParams<Date>): Single<PagedResult<TvChannelProgram, Date>> {
        val targetDate = params.key
        return tvRepository.getProgramsForChannel(channelId, targetDate)
                .map {
                    val next = targetDate.add(Calendar.DAY_OF_MONTH, +1)
                    val list = fillGapsAndSplitIfNeeded(it, targetDate)
                    // The day fetched is the one in params.key, and the key handed on is one day
                    // later, so the next call fetches the following day.
                    PagedResult(nextPage = next, items = list)
                }
                .firstOrError()
    }

    override fun getPreviousData(params: PageKeyedDataSource.LoadParams<Date>): Single<PagedResult<TvChannelProgram, Date>> {
        val targetDate = params.key
        return tvRepository.getProgramsForChannel(channelId, targetDate)
                .map {
                    val previous = targetDate.add(Calendar.DAY_OF_MONTH, -1)
                    val list = fillGapsAndSplitIfNeeded(it, targetDate)
                    // The key handed back is one day earlier, so successive previous loads walk
                    // backwards through the days.
                    PagedResult(nextPage = previous, items = list)
                }
                .firstOrError()
    }

    private fun fillGapsAndSplitIfNeeded(programs: List<TvChannelProgram>, date: Date): List<TvChannelProgram> {
        // Order matters: gaps are filled first so that blank filler programs longer than three
        // hours, such as an empty night slot, are split too.
        val filled = fillGaps(programs, date)
        return splitIfNeeded(filled)
    }

    // Inserts empty placeholder programs so the day is covered from start to end without holes
    private fun fillGaps(programs: List<TvChannelProgram>, date: Date): List<TvChannelProgram> {
        val result = ArrayList<TvChannelProgram?>()
        // Both bounds keep the date's year, month and day in the default time zone, so a date at
        // 14:30 gives 00:00:00.000 and 23:59:59.999 of that same day.
        val dayStart = date.copy(hour = 0, minute = 0, second = 0, millisecond = 0)
        val dayEnd = date.copy(hour = 23, minute = 59, second = 59, millisecond = 999)
        // With no programs the whole day becomes one blank entry.
        if (programs.isEmpty()) return listOfNotNull(emptyProgram(dayStart, dayEnd))
        programs.forEachSectioned { previous, current, next ->
            result.add(current?.let {
                // The gap before the first program starts at dayStart, and each later gap starts
                // where the previous program stops. If programs touch or overlap, the span is not
                // positive and emptyProgram gives null.
                emptyProgram(previous?.stop ?: dayStart, it.start)
            })
            result.add(current)
            result.add(current?.takeIf { next == null }?.let {
                // Only the last program gets a gap after it, which ends at dayEnd. Gaps between
                // programs come from the gap before the following program.
                emptyProgram(it.stop, next?.start ?: dayEnd)
            })
        }
        // Null entries stand for gaps that needed no filler and are dropped here.
        return result.filterNotNull()
    }

    private fun splitIfNeeded(programs: List<TvChannelProgram>): List<TvChannelProgram> {
        return programs.map { splitIfNeeded(it) }.flatten()
    }

    // Cuts programs longer than maxProgramDuration into consecutive chunks
    private fun splitIfNeeded(program: TvChannelProgram): List<TvChannelProgram> {
        val duration = program.duration
        // A program of exactly three hours stays whole.
        if (duration <= maxProgramDuration) return listOf(program)

        val list = mutableListOf<TvChannelProgram>()
        list.add(program.copy(start = program.start, stop = program.start + maxProgramDuration))
        // Recursing on the rest yields consecutive chunks: 20:00 to 03:00 becomes 20:00 to 23:00,
        // 23:00 to 02:00 and 02:00 to 03:00, each copied from the original program.
        list.addAll(splitIfNeeded(program.copy(start = program.start + maxProgramDuration, stop = program.stop)))

        return list
    }

    companion object {
        private val maxProgramDuration = TimeUnit.HOURS.toMillis(3L)

        private inline fun emptyProgram(start: Date, stop: Date): TvChannelProgram? {
            // Zero or negative spans return null so callers can skip them.
            if (stop.time - start.time <= 0) return null
            return TvChannelProgram().apply {
                this.start = start
                this.stop = stop
            }
        }

        private fun TvChannelProgram.copy(start: Date, stop: Date): TvChannelProgram {
            // Copies through the TvChannelProgram copy constructor, then overwrites only the start
            // and stop times.
            return TvChannelProgram(this).apply {
                this.start = start
                this.stop = stop
            }
        }

        private inline fun Date.add(calendarField: Int, amount: Int): Date {
            val calendar = toCalendar()
            calendar.add(calendarField, amount)
            return Date(calendar.timeInMillis)
        }

        // Calls onSection with the previous, current and next element for each element of the list
        private inline fun <T> List<T>.forEachSectioned(onSection: (T?, T, T?) -> Unit) {
            // The first element gets null as previous and the last gets null as next.
            forEachIndexed { index, t ->
                onSection(getOrNull(index - 1), t, getOrNull(index + 1))
            }
        }

        private inline fun Date.getField(calendarField: Int): Int {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = time
            return calendar.get(calendarField)
        }

        /**
         * Each unset field defaults to the receiver's own value, read through a Calendar in the
         * default time zone, so only the fields named by the caller change.
         */
        private fun Date.copy(year: Int = getField(Calendar.YEAR),
                              month: Int = getField(Calendar.MONTH),
                              day: Int = getField(Calendar.DAY_OF_MONTH),
                              hour: Int = getField(Calendar.HOUR_OF_DAY),
                              minute: Int = getField(Calendar.MINUTE),
                              second: Int = getField(Calendar.SECOND),
                              millisecond: Int = getField(Calendar.MILLISECOND)): Date {
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.DAY_OF_MONTH, day)
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, minute)
            calendar.set(Calendar.SECOND, second)
            calendar.set(Calendar.MILLISECOND, millisecond)
            return Date(calendar.timeInMillis)
        }

        /**
         * Adds milliseconds directly with no calendar rules, so a three-hour step is always
         * exactly 10,800,000 ms.
         */
        private inline operator fun Date.plus(millis: Long) = Date(time + millis)
    }
}

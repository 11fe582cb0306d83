/*
 * Pages through calendar days one month at a time, optionally bounded by minDate and maxDate. The
 * factory builds a fresh DatesDataSource on each create(), and the first page is the current month
 * with keys one month back and one month forward. getDays expands a key into every day of its
 * month. The loaders then filter those days against the bounds and return a null key once a month
 * lies wholly outside them, which ends paging in that direction.
 */
package com.belvofen.webtv.client.repository.ds

import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import com.belvofen.webtv.client.ellas.util.isSameDay
import java.util.ArrayList
import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.MONTH
import java.util.Date

class DatesDataSourceFactory(private val minDate: Date? = null,
                             private val maxDate: Date? = null) :
        DataSource.Factory<Calendar, Date>() {
    companion object {
        // Every day of the month the given calendar points to
        private fun getDays(days: Calendar): List<Date> {
            // Clones the calendar so that setting the day field does not change the caller's
            // calendar or page key.
            val calendar = days.clone() as Calendar
            val start = calendar.getActualMinimum(DAY_OF_MONTH)
            val end = calendar.getActualMaximum(DAY_OF_MONTH)
            // Each Date keeps the clone's time of day, so a leap-year February gives 29 Dates.
            return (start..end)
                    .mapTo(ArrayList()) {
                        calendar.set(DAY_OF_MONTH, it)
                        calendar.time
                    }
        }
    }

    override fun create(): DataSource<Calendar, Date> {
        return DatesDataSource(minDate, maxDate)
    }

    class DatesDataSource(private val minDate: Date?,
                          private val maxDate: Date?) :
            PageKeyedDataSource<Calendar, Date>() {

        override fun loadInitial(params: LoadInitialParams<Calendar>, callback: LoadInitialCallback<Calendar, Date>) {
            val currentDate = Calendar.getInstance()

            val previousPage = Calendar.getInstance().apply {
                add(MONTH, -1)
            }

            val nextPage = Calendar.getInstance().apply {
                add(MONTH, 1)
            }

            // isSameDay is checked alongside after and before so that a bound's own day is kept
            // even when the bound's time of day is later or earlier than the current time carried
            // by each Date.
            val data: List<Date> = when {
                minDate != null && maxDate != null -> getDays(currentDate).filter {
                    it.isSameDay(minDate) || it.isSameDay(maxDate) || (it.after(minDate) && it.before(
                            maxDate))
                }
                minDate != null -> getDays(currentDate).filter { it.isSameDay(minDate) || it.after(minDate) }
                maxDate != null -> getDays(currentDate).filter { it.isSameDay(maxDate) || it.before(maxDate) }
                else -> getDays(currentDate)
            }
            // Keys are exactly one month from now. A previous key is given when any day of the
            // previous month reaches minDate.
            callback.onResult(
                    data,
                    if (minDate == null || getDays(previousPage).any { it.isSameDay(minDate) || it.after(minDate) }) previousPage else null,
                    if (maxDate == null || maxDate.time >= nextPage.timeInMillis) nextPage else null
            )
        }

        override fun loadBefore(params: LoadParams<Calendar>, callback: LoadCallback<Calendar, Date>) {
            val dates = getDays(params.key)
            if (minDate != null) {
                val datesToLoad = dates.filter { item ->
                    item.isSameDay(minDate) || item.after(minDate)
                }
                // An empty list with a null key stops further loadBefore calls once a whole month
                // lies before minDate.
                if (datesToLoad.isEmpty()) {
                    callback.onResult(datesToLoad, null)
                    return
                }
            }
            // Only days on or after minDate are returned, as in the initial page.
            val calendar = params.key.apply { add(MONTH, -1) }.clone() as Calendar
            callback.onResult(dates.filter { minDate == null || it.isSameDay(minDate) || it.after(minDate) }, calendar)
        }

        override fun loadAfter(params: LoadParams<Calendar>, callback: LoadCallback<Calendar, Date>) {
            val dates = getDays(params.key)
            if (maxDate != null) {
                val datesToLoad = dates.filter { item ->
                    item.isSameDay(maxDate) || item.before(maxDate)
                }
                if (datesToLoad.isEmpty()) {
                    callback.onResult(datesToLoad, null)
                    return
                }
            }
            val calendar = params.key.apply { add(MONTH, 1) }.clone() as Calendar
            callback.onResult(dates, calendar)
        }
    }
}

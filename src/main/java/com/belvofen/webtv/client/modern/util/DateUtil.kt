/*
 * Turns a duration in milliseconds into a localized phrase in its largest nonzero unit, and
 * formats dates with a pattern supplied by the caller. Both functions return an empty string
 * instead of failing on null input.
 */
package com.belvofen.webtv.client.modern.util

import android.content.Context
import com.belvofen.webtv.client.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object DateUtil {

    /**
     * Picks the first unit whose truncated count is zero: under a minute gives "now", then
     * minutes, hours and days, and otherwise months of 30 days. For example, 5,400,000 ms is 90
     * minutes and 1 hour but 0 days, so it gives the hours plural with 1; 45 days gives 1 month.
     */
    private fun Context.getDurationText(durationMillis: Long) = when {
        TimeUnit.MILLISECONDS.toMinutes(durationMillis) == 0L -> {
            getString(R.string.now)
        }
        TimeUnit.MILLISECONDS.toHours(durationMillis) == 0L -> {
            val minutes = TimeUnit.MILLISECONDS.toMinutes(durationMillis).toInt()
            resources.getQuantityString(R.plurals.minutes, minutes, minutes)
        }
        TimeUnit.MILLISECONDS.toDays(durationMillis) == 0L -> {
            val hours = TimeUnit.MILLISECONDS.toHours(durationMillis).toInt()
            resources.getQuantityString(R.plurals.hours, hours, hours)
        }
        // Durations under 30 days stay in days, so 29 days shows as 29 days.
        TimeUnit.MILLISECONDS.toDays(durationMillis) / 30 == 0L -> {
            val days = TimeUnit.MILLISECONDS.toDays(durationMillis).toInt()
            resources.getQuantityString(R.plurals.days, days, days)
        }
        else -> {
            val months = (TimeUnit.MILLISECONDS.toDays(durationMillis) / 30).toInt()
            resources.getQuantityString(R.plurals.months, months, months)
        }
    }

    @JvmStatic
    fun formatTime(context: Context?, durationMillis: Long) =
        context?.getDurationText(durationMillis).orEmpty()

    @JvmStatic
    fun format(date: Date?, format: String?) =
        if (date == null || format.isNullOrBlank()) "" else
            SimpleDateFormat(format, Locale.getDefault()).format(date)
}

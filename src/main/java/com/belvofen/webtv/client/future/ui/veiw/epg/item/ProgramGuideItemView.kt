/*
 * Sizes a focusable one-line cell from a programme's span clipped to the given day window, and
 * keeps the programme for the focus search and the time sync that read it.
 */
package com.belvofen.webtv.client.future.ui.veiw.epg.item

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.belvofen.webtv.client.future.ui.veiw.epg.entity.ProgramGuideSchedule

/**
 * A guide cell: the programme title, as wide as the part of the programme inside the shown day.
 * Live programmes are shown activated.
 */
class ProgramGuideItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    var schedule: ProgramGuideSchedule<*>? = null
        private set

    init {
        isFocusable = true
        isClickable = true
        maxLines = 1
    }

    fun setValues(schedule: ProgramGuideSchedule<*>, dayStart: Long, dayEnd: Long, pixelsPerMinute: Float) {
        this.schedule = schedule
        text = schedule.displayTitle
        isActivated = schedule.isLive
        // Example: a programme from 23:30 to 01:00 with dayEnd at midnight counts 30 minutes; at
        // 10px per minute that is 300px.
        val minutes = (minOf(schedule.endsAtMillis, dayEnd) - maxOf(schedule.startsAtMillis, dayStart)) / 60000f
        layoutParams = (layoutParams ?: generateDefaultLayoutParams()).apply {
            // The width is at least one minute, so a programme outside the window (negative
            // minutes) or one of zero length still gets a visible width.
            width = (minutes.coerceAtLeast(1f) * pixelsPerMinute).toInt()
        }
    }

    private fun generateDefaultLayoutParams() =
        android.view.ViewGroup.LayoutParams(0, android.view.ViewGroup.LayoutParams.MATCH_PARENT)
}

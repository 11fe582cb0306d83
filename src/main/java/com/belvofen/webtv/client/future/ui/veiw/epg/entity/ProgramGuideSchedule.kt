package com.belvofen.webtv.client.future.ui.veiw.epg.entity

import androidx.lifecycle.LiveData

/**
 * A cell of the program guide: one programme of a channel, from startsAtMillis to endsAtMillis.
 */
data class ProgramGuideSchedule<T>(
    val id: Long,
    val startsAtMillis: Long,
    val endsAtMillis: Long,
    val isSelected: Boolean,
    val displayTitle: String?,
    val isCatchupAvailable: Boolean,
    val isRecorded: LiveData<Boolean>?,
    val channelId: String,
    val program: T?
) {
    val isLive: Boolean
        get() = System.currentTimeMillis() in startsAtMillis until endsAtMillis

    /**
     * A past programme that can be played again.
     */
    val hasCatchup: Boolean
        get() = isCatchupAvailable && endsAtMillis <= System.currentTimeMillis()

    companion object {
        fun <T> createScheduleWithProgram(
            id: Long,
            startTimeUtc: Long,
            endTimeUtc: Long,
            isSelected: Boolean,
            title: String?,
            isCatchupAvailable: Boolean,
            isRecorded: LiveData<Boolean>?,
            channelId: String,
            program: T
        ) = ProgramGuideSchedule(id, startTimeUtc, endTimeUtc, isSelected, title, isCatchupAvailable, isRecorded, channelId, program)
    }
}

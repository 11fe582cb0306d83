/*
 * Room type converters that store AspectRatio as its enum ordinal and Date as epoch milliseconds.
 * A null ratio is saved as the default's ordinal, so reordering the enum changes what stored
 * values mean.
 */
package com.belvofen.webtv.client.repository.database

import androidx.room.TypeConverter

import com.belvofen.webtv.client.repository.database.entity.AspectRatio

import java.util.Date

import kotlin.jvm.JvmStatic

object Converters {
    @TypeConverter
    @JvmStatic
    fun toInt(ratio: AspectRatio?): Int {
        return (ratio ?: AspectRatio.ASPECT_RATIO_DEFAULT).ordinal
    }

    @TypeConverter
    @JvmStatic
    fun toAspectRatio(ordinal: Int): AspectRatio {
        // getOrNull maps an out-of-range ordinal, such as 99 or -1, to ASPECT_RATIO_DEFAULT
        // instead of throwing.
        return AspectRatio.values().getOrNull(ordinal) ?: AspectRatio.ASPECT_RATIO_DEFAULT
    }

    @TypeConverter
    @JvmStatic
    fun dateToLong(date: Date?): Long? {
        return date?.time
    }

    @TypeConverter
    @JvmStatic
    fun longToDate(time: Long?): Date? {
        return time?.let { Date(it) }
    }
}

package com.belvofen.webtv.client.repository.database.entity

import androidx.room.Entity

/**
 * One TV channel's favourite, recent and most-watched marks, aspect ratio and watched time, per
 * profile.
 */
@Entity(tableName = "featured_channels", primaryKeys = ["channelId", "profileId"])
data class TvChannelEntity(
    val channelId: String,
    val profileId: Long = Profile.DEFAULT.id,
    var timeAddedToFavorite: Long? = null,
    var timeAddedToRecent: Long? = null,
    var timeAddedToMostWatched: Long? = null,
    var aspectRatio: AspectRatio = AspectRatio.ASPECT_RATIO_DEFAULT,
    var watchedTime: Long = 0
)

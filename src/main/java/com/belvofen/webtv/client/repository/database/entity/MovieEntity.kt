package com.belvofen.webtv.client.repository.database.entity

import androidx.room.Entity

/**
 * One movie's favourite, recent and unfinished marks and playback state, per profile.
 */
@Entity(tableName = "featured_movies", primaryKeys = ["movieId", "profileId"])
data class MovieEntity(
    val movieId: String,
    val profileId: Long = Profile.DEFAULT.id,
    var timeAddedToFavorite: Long? = null,
    var timeAddedToRecent: Long? = null,
    var timeAddedToUnfinished: Long? = null,
    var playbackPosition: Long = 0,
    var totalDuration: Long = 0,
    var aspectRatio: AspectRatio = AspectRatio.ASPECT_RATIO_DEFAULT,
    var watchedTimes: Int = 0
)

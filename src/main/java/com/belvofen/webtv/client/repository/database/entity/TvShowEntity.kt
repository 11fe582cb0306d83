package com.belvofen.webtv.client.repository.database.entity

import androidx.room.Entity

/**
 * One TV show's favourite, recent and unfinished marks and the last watched episode, per profile.
 */
@Entity(tableName = "featured_tv_shows", primaryKeys = ["tvShowId", "profileId"])
data class TvShowEntity(
    val tvShowId: String,
    val profileId: Long = Profile.DEFAULT.id,
    var timeAddedToFavorite: Long? = null,
    var timeAddedToRecent: Long? = null,
    var timeAddedToUnfinished: Long? = null,
    var lastEpisodeId: String? = null,
    var lastSeasonId: String? = null,
    var lastEpisodePosition: Long = 0,
    var lastEpisodeDuration: Long = 0,
    var watchedTimes: Int = 0
)

package com.belvofen.webtv.client.repository.database.entity

import androidx.room.Entity

/**
 * One radio channel's favourite, recent and most-listened marks and listened time, per profile.
 */
@Entity(tableName = "featured_radio_channels", primaryKeys = ["channelId", "profileId"])
data class RadioChannelEntity(
    val channelId: String,
    val profileId: Long = Profile.DEFAULT.id,
    var timeAddedToFavorite: Long? = null,
    var timeAddedToRecent: Long? = null,
    var timeAddedToMostListened: Long? = null,
    var listenedTime: Long = 0
)

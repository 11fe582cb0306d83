/*
 * Room DAO for the per-profile radio channel rows in featured_radio_channels. It mirrors the TV
 * channel DAO: inserts replace whole rows, and the observable reads are Flowables that emit again
 * on each table change. Deletes and get match on channel id across all profiles, and the counts
 * are per profile.
 */
package com.belvofen.webtv.client.repository.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belvofen.webtv.client.repository.database.entity.RadioChannelEntity
import io.reactivex.Flowable

@Dao
interface FeaturedRadioChannelsDao {

    /**
     * A conflicting (channelId, profileId) key makes the new row replace the old one entirely.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg channels: RadioChannelEntity)

    /**
     * Matches on channelId only, so the row is deleted in every profile.
     */
    @Query("DELETE FROM featured_radio_channels WHERE channelId=:channelId")
    fun delete(channelId: String)

    @Query("DELETE FROM featured_radio_channels")
    fun clear()

    /**
     * Not filtered by profile, so the list can hold one row per profile.
     */
    @Query("SELECT * FROM featured_radio_channels WHERE channelId=:channelId")
    fun get(channelId: String): Flowable<List<RadioChannelEntity>>

    /**
     * Blocking call that returns null when this profile has no row for the channel.
     */
    @Query("SELECT * FROM featured_radio_channels WHERE channelId=:channelId AND profileId=:profileId")
    fun getSingle(channelId: String, profileId: Long): RadioChannelEntity?

    @Query("SELECT * FROM featured_radio_channels WHERE profileId=:profileId")
    fun all(profileId: Long): Flowable<List<RadioChannelEntity>>

    /**
     * Only rows whose recent time is set are counted.
     */
    @Query("SELECT COUNT(*) FROM featured_radio_channels WHERE timeAddedToRecent IS NOT NULL AND profileId=:profileId")
    fun getRecentCount(profileId: Long): Flowable<Int>

    /**
     * In SQLite the postfix NOT NULL means the same as IS NOT NULL, so this counts rows with a
     * most-listened time.
     */
    @Query("SELECT COUNT(*) FROM featured_radio_channels WHERE timeAddedToMostListened NOT NULL AND profileId=:profileId")
    fun getMostListenedCount(profileId: Long): Flowable<Int>

    /**
     * Favourite count for one profile; rows without a favourite time are left out.
     */
    @Query("SELECT COUNT(*) FROM featured_radio_channels WHERE timeAddedToFavorite IS NOT NULL AND profileId=:profileId")
    fun getFavoriteCount(profileId: Long): Flowable<Int>
}

/*
 * Room DAO for the per-profile TV channel rows in featured_channels. Inserts replace whole rows.
 * The observable queries return Flowables that emit again whenever the table changes. Deletes and
 * get work by channel id alone, while the other reads are scoped to one profile.
 */
package com.belvofen.webtv.client.repository.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belvofen.webtv.client.repository.database.entity.TvChannelEntity
import io.reactivex.Flowable

@Dao
interface FeaturedChannelsDao {

    /**
     * REPLACE overwrites the whole row for a matching (channelId, profileId) key, so callers pass
     * a full entity, not just the changed mark.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg channels: TvChannelEntity)

    /**
     * Matches on channelId only, so the channel is removed from every profile.
     */
    @Query("DELETE FROM featured_channels WHERE channelId=:channelId")
    fun delete(channelId: String)

    @Query("DELETE FROM featured_channels")
    fun clear()

    /**
     * Also ignores profileId and may emit one row per profile.
     */
    @Query("SELECT * FROM featured_channels WHERE channelId=:channelId")
    fun get(channelId: String): Flowable<List<TvChannelEntity>>

    /**
     * Blocking read of a single row, or null when there is none; it has to run off the main
     * thread.
     */
    @Query("SELECT * FROM featured_channels WHERE channelId=:channelId AND profileId=:profileId")
    fun getSingle(channelId: String, profileId: Long): TvChannelEntity?

    @Query("SELECT * FROM featured_channels WHERE profileId=:profileId")
    fun all(profileId: Long): Flowable<List<TvChannelEntity>>

    /**
     * Counts only rows with the mark set, so a row that only has other marks is not counted.
     */
    @Query("SELECT COUNT(*) FROM featured_channels WHERE timeAddedToRecent IS NOT NULL AND profileId=:profileId")
    fun getRecentCount(profileId: Long): Flowable<Int>

    @Query("SELECT COUNT(*) FROM featured_channels WHERE timeAddedToMostWatched IS NOT NULL AND profileId=:profileId")
    fun getMostWatchedCount(profileId: Long): Flowable<Int>

    @Query("SELECT COUNT(*) FROM featured_channels WHERE timeAddedToFavorite IS NOT NULL AND profileId=:profileId")
    fun getFavoriteCount(profileId: Long): Flowable<Int>
}

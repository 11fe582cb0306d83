/*
 * Room DAO for the per-profile episode rows in featured_tv_show_episodes. Inserts replace whole
 * rows, and the Flowable reads emit again whenever the table changes. getSingle is the blocking
 * counterpart of get.
 */
package com.belvofen.webtv.client.repository.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belvofen.webtv.client.repository.database.entity.TvEpisodeEntity
import io.reactivex.Flowable

@Dao
interface FeaturedTvEpisodesDao {

    /**
     * REPLACE overwrites the entire row for a matching (episodeId, profileId) key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg episodes: TvEpisodeEntity)

    /**
     * The argument is compared with episodeId and no profile filter is applied, so the row goes in
     * every profile.
     */
    @Query("DELETE FROM featured_tv_show_episodes WHERE episodeId=:tvShowId")
    fun delete(tvShowId: String)

    @Query("DELETE FROM featured_tv_show_episodes")
    fun clear()

    @Query("SELECT * FROM featured_tv_show_episodes WHERE profileId=:profileId")
    fun all(profileId: Long): Flowable<List<TvEpisodeEntity>>

    /**
     * Emits a list that is empty or has one row, since (episodeId, profileId) is the primary key.
     */
    @Query("SELECT * FROM featured_tv_show_episodes WHERE episodeId=:id AND profileId=:profileId")
    fun get(id: String, profileId: Long): Flowable<List<TvEpisodeEntity>>

    /**
     * Same query, read blocking; null when the row is absent.
     */
    @Query("SELECT * FROM featured_tv_show_episodes WHERE episodeId=:id AND profileId=:profileId")
    fun getSingle(id: String, profileId: Long): TvEpisodeEntity?
}

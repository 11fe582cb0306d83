/*
 * Room DAO for featured TV shows: featured_tv_shows links profile ids to show ids, and each read
 * joins it with tv_shows to return full show rows. Flowable reads re-emit when Room sees those
 * tables change, while getSingle is a blocking one-shot lookup.
 */
package com.belvofen.webtv.client.repository.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.belvofen.webtv.client.repository.database.entity.TvShowEntity
import io.reactivex.Flowable

@Dao
interface FeaturedTvShowsDao {

    @Insert
    fun insert(vararg tvShows: TvShowEntity)

    /**
     * Removes the row from tv_shows itself, not the featured link.
     */
    @Query("DELETE FROM tv_shows WHERE id=:tvShowId")
    fun delete(tvShowId: String)

    @Query("SELECT tv_shows.* FROM featured_tv_shows INNER JOIN tv_shows ON (tv_show_id = tv_shows.id) WHERE profile_id=:profileId")
    fun all(profileId: Long): Flowable<List<TvShowEntity>>

    /**
     * Emits an empty list rather than an error when the profile does not feature the show.
     */
    @Query("SELECT tv_shows.* FROM featured_tv_shows INNER JOIN tv_shows ON (tv_show_id = tv_shows.id) WHERE profile_id=:profileId AND tv_show_id=:id")
    fun get(id: String, profileId: Long): Flowable<List<TvShowEntity>>

    @Query("SELECT tv_shows.* FROM featured_tv_shows INNER JOIN tv_shows ON (tv_show_id = tv_shows.id) WHERE profile_id=:profileId AND tv_show_id=:id LIMIT 1")
    fun getSingle(id: String, profileId: Long): TvShowEntity?

    @Query("SELECT COUNT(*) FROM featured_tv_shows INNER JOIN tv_shows ON (tv_show_id = tv_shows.id) WHERE profile_id=:profileId")
    fun getFavoriteCount(profileId: Long): Flowable<Int>

    /**
     * Empties only the link table and leaves the show rows in place.
     */
    @Query("DELETE FROM featured_tv_shows")
    fun clear()
}

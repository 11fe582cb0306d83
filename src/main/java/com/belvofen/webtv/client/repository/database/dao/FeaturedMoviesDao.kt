/*
 * Room DAO for featured movies: featured_movies links profile ids to movie ids, and each read
 * joins it with movies to return full movie rows. Flowable reads re-emit when Room sees those
 * tables change, while getSingle is a blocking one-shot lookup.
 */
package com.belvofen.webtv.client.repository.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.belvofen.webtv.client.repository.database.entity.MovieEntity
import io.reactivex.Flowable

@Dao
interface FeaturedMoviesDao {

    @Insert
    fun insert(vararg movies: MovieEntity)

    /**
     * Removes the row from the movies table itself, not the featured link.
     */
    @Query("DELETE FROM movies WHERE id=:movieId")
    fun delete(movieId: String)

    @Query("SELECT movies.* FROM featured_movies INNER JOIN movies ON (movie_id = movies.id) WHERE profile_id=:profileId")
    fun all(profileId: Long): Flowable<List<MovieEntity>>

    /**
     * Filters on the movie alone, so it returns one row for each profile that features the movie.
     */
    @Query("SELECT movies.* FROM featured_movies INNER JOIN movies ON (movie_id = movies.id) WHERE movie_id=:id")
    fun get(id: String): Flowable<List<MovieEntity>>

    @Query("SELECT movies.* FROM featured_movies INNER JOIN movies ON (movie_id = movies.id) WHERE profile_id=:profileId AND movie_id=:id LIMIT 1")
    fun getSingle(id: String, profileId: Long): MovieEntity?

    @Query("SELECT COUNT(*) FROM featured_movies INNER JOIN movies ON (movie_id = movies.id) WHERE profile_id=:profileId")
    fun getFavoriteCount(profileId: Long): Flowable<Int>

    /**
     * Empties only the link table and leaves the movie rows in place.
     */
    @Query("DELETE FROM featured_movies")
    fun clear()
}

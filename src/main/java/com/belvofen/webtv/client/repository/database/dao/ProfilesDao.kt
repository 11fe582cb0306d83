/*
 * Room DAO for the profiles table. Writes come back as Single or Completable, and reads are
 * Flowables that emit again whenever the table changes, so the UI sees profile changes as they
 * happen.
 */
package com.belvofen.webtv.client.repository.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belvofen.webtv.client.repository.database.entity.Profile
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface ProfilesDao {

    /**
     * Emits the row id. On a conflicting id, REPLACE swaps out the existing profile.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertProfile(profile: Profile): Single<Long>

    /**
     * Room matches the row by the entity's primary key id, not by its other fields.
     */
    @Delete
    fun deleteProfile(profile: Profile): Completable

    /**
     * Deleting by id needs no full entity; an id that is not in the table completes without error.
     */
    @Query("delete from profiles where id=:id")
    fun deleteProfile(id: Long): Completable

    @Query("delete from profiles")
    fun clear(): Completable

    @Query("select count(*) from profiles")
    fun getProfilesCount(): Flowable<Int>

    /**
     * Emits an empty list, rather than failing, when no profile has this id.
     */
    @Query("select * from profiles where id=:id")
    fun getProfile(id: Long): Flowable<List<Profile>>

    @Query("select * from profiles")
    fun getAllProfiles(): Flowable<List<Profile>>

    /**
     * Counts profiles whose parentalRestrictions is 1000 or more.
     */
    @Query("select count(*) from profiles where parentalRestrictions>=1000")
    fun getProfilesWithPgRatingEnabledCount(): Flowable<Int>
}

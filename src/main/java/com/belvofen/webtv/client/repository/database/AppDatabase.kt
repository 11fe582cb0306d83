/*
 * Defines the Room database, at schema version 26, that caches featured movies, channels, radio
 * channels, shows and episodes, plus profiles. The companion extends AndroidSingleton and supplies
 * the hooks that build and close its one instance. The builder opens "app.db" and runs the
 * migration chain from 23 to 26. clearAfterLogOut empties the featured caches and keeps profiles.
 */
package com.belvofen.webtv.client.repository.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.belvofen.webtv.client.repository.database.dao.FeaturedChannelsDao
import com.belvofen.webtv.client.repository.database.dao.FeaturedMoviesDao
import com.belvofen.webtv.client.repository.database.dao.FeaturedRadioChannelsDao
import com.belvofen.webtv.client.repository.database.dao.FeaturedTvEpisodesDao
import com.belvofen.webtv.client.repository.database.dao.FeaturedTvShowsDao
import com.belvofen.webtv.client.repository.database.dao.ProfilesDao
import com.belvofen.webtv.client.repository.database.migrations.MIGRATION_23_24
import com.belvofen.webtv.client.repository.database.migrations.MIGRATION_24_25
import com.belvofen.webtv.client.repository.database.entity.MovieEntity
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.repository.database.entity.RadioChannelEntity
import com.belvofen.webtv.client.repository.database.entity.TvChannelEntity
import com.belvofen.webtv.client.repository.database.entity.TvEpisodeEntity
import com.belvofen.webtv.client.repository.database.entity.TvShowEntity
import com.belvofen.webtv.client.repository.database.migrations.MIGRATION_25_26
import com.belvofen.webtv.client.repository.util.AndroidSingleton

import java.io.IOException

/**
 * Because exportSchema is false, no schema file is written. Any entity change needs a higher
 * version and a matching migration, or the destructive fallback below drops the stored data.
 */
@Database(
    entities = [MovieEntity::class, TvChannelEntity::class, RadioChannelEntity::class, TvShowEntity::class,
        TvEpisodeEntity::class, Profile::class],
    version = 26,
    exportSchema = false
)
/**
 * Converters lets Room store AspectRatio and Date columns as Int and Long.
 */
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {

    /**
     * profilesDao is the only DAO that clearAfterLogOut leaves untouched, so profiles survive
     * logout.
     */
    abstract val profilesDao: ProfilesDao

    abstract val featuredChannelsDao: FeaturedChannelsDao
    abstract val featuredRadioChannelsDao: FeaturedRadioChannelsDao
    abstract val featuredMoviesDao: FeaturedMoviesDao
    abstract val tvShowsDao: FeaturedTvShowsDao
    abstract val tvEpisodesDao: FeaturedTvEpisodesDao

    companion object : AndroidSingleton<AppDatabase>() {
        /**
         * Gets the instance, creating it if needed, and clears the five cache tables one after
         * another. The calls are not wrapped in a transaction.
         */
        fun clearAfterLogOut(context: Context) {
            val instance = getInstance(context)
            instance.featuredMoviesDao.clear()
            instance.featuredChannelsDao.clear()
            instance.featuredRadioChannelsDao.clear()
            instance.tvShowsDao.clear()
            instance.tvEpisodesDao.clear()
        }

        /**
         * A database at version 23, 24 or 25 is upgraded step by step through the listed
         * migrations. A device at version 22, or any version without a path to 26, has all its
         * tables recreated empty by fallbackToDestructiveMigration.
         */
        override fun onCreateInstance(context: Context) =
            Room.databaseBuilder(context, AppDatabase::class.java, "app.db")
                .addMigrations(
                    MIGRATION_23_24,
                    MIGRATION_24_25,
                    MIGRATION_25_26,
                )
                .fallbackToDestructiveMigration()
                .build()

        @Throws(IOException::class)
        override fun onDestroyInstance(instance: AppDatabase) {
            // The isOpen check means destroying an instance that is already closed does nothing.
            if (instance.isOpen) {
                instance.close()
            }
        }
    }
}

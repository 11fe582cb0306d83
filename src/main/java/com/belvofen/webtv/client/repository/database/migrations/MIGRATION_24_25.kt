/*
 * Room migration that adds the two TV show tables on the way from schema version 23 to 24.
 */
package com.belvofen.webtv.client.repository.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Version 25 brought TV shows: their featured tables are created in their current form.
 */
@Suppress("ClassName")
object MIGRATION_24_25 : Migration(24, 25) {

    /**
     * The SQL has to match the entity classes exactly, in column names, types, nullability and
     * primary keys. Room checks the schema after migrating and throws on any mismatch.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        // The Long? columns are INTEGER without NOT NULL. Position, duration and watchedTimes are
        // NOT NULL because the entity types them as Long and Int.
        database.execSQL("CREATE TABLE IF NOT EXISTS `featured_tv_shows` (`tvShowId` TEXT NOT NULL, `profileId` INTEGER NOT NULL, `timeAddedToFavorite` INTEGER, `timeAddedToRecent` INTEGER, `timeAddedToUnfinished` INTEGER, `lastEpisodeId` TEXT, `lastSeasonId` TEXT, `lastEpisodePosition` INTEGER NOT NULL, `lastEpisodeDuration` INTEGER NOT NULL, `watchedTimes` INTEGER NOT NULL, PRIMARY KEY(`tvShowId`, `profileId`))")
        // IF NOT EXISTS leaves an existing table as it is; it is never altered to match.
        database.execSQL("CREATE TABLE IF NOT EXISTS `featured_tv_show_episodes` (`episodeId` TEXT NOT NULL, `profileId` INTEGER NOT NULL, `timeAddedToFavorite` INTEGER, `timeAddedToRecent` INTEGER, `timeAddedToUnfinished` INTEGER, `playbackPosition` INTEGER NOT NULL, `totalDuration` INTEGER NOT NULL, `aspectRatio` INTEGER NOT NULL, PRIMARY KEY(`episodeId`, `profileId`))")
    }
}

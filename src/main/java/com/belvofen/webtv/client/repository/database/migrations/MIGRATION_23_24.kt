package com.belvofen.webtv.client.repository.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Version 24 brought profiles: the table is created in its current form.
 */
@Suppress("ClassName")
object MIGRATION_23_24 : Migration(23, 24) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `profiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `parentalRestrictions` INTEGER NOT NULL, `requirePin` INTEGER NOT NULL)")
    }
}

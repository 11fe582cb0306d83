/*
 * Room migration from version 25 to 26 that drops the apps table and discards its data.
 */
package com.belvofen.webtv.client.repository.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@Suppress("ClassName")
object MIGRATION_25_26 : Migration(25, 26) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DROP TABLE IF EXISTS apps")
    }
}

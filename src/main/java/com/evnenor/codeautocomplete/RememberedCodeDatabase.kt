/*
 * Room database at version 2 holding remembered_codes, with enum converters and a hand-written
 * migration from version 1.
 */
package com.evnenor.codeautocomplete

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@Database(entities = [RememberedCodeEntry::class], version = 2)
@TypeConverters(RememberedCodeConverters::class)
abstract class RememberedCodeDatabase : RoomDatabase() {
    abstract val rememberedCodeDao: RememberedCodeDao

    companion object {
        /**
         * Public accessor for the 1→2 migration, for adding to the database builder.
         */
        val migration get() = MIGRATION_1_2

        private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE `remembered_codes_new` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `code` TEXT NOT NULL, `codeType` INTEGER NOT NULL, `name` TEXT NOT NULL, `thumbnailUrl` TEXT)")
                // Copies rows with SELECT *, so the old table must have these six columns in this
                // same order.
                db.execSQL("INSERT INTO `remembered_codes_new` SELECT * FROM `remembered_codes`")
                db.execSQL("DROP TABLE `remembered_codes`")
                db.execSQL("ALTER TABLE `remembered_codes_new` RENAME TO `remembered_codes`")
            }
        }
    }
}

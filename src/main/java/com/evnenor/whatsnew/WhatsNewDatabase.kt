/*
 * Room database holding only the whats_new table at schema version 3, with WhatsNewConverters
 * registered for its columns.
 */
package com.evnenor.whatsnew

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(entities = [WhatsNewData::class], version = 3, exportSchema = false)
@TypeConverters(WhatsNewConverters::class)
abstract class WhatsNewDatabase : RoomDatabase() {

    abstract fun getWhatsNewDao(): WhatsNewDao
}

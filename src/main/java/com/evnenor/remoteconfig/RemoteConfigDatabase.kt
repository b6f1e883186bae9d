/*
 * Room database holding only RemoteConfigEntry at schema version 1, with RemoteConfigConverters
 * registered for its Date and type columns.
 */
package com.evnenor.remoteconfig

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(
    entities = [RemoteConfigEntry::class],
    version = 1,
    exportSchema = false
)
@TypeConverters(RemoteConfigConverters::class)
abstract class RemoteConfigDatabase : RoomDatabase() {
    abstract fun remoteConfigDao(): RemoteConfigDao
}

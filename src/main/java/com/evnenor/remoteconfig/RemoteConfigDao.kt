/*
 * Room data access for the config_entries table; inserts replace rows with a matching primary key.
 * deleteOlderThan is a default method that runs a select for entries accessed before the cutoff
 * and then deletes those rows.
 */
package com.evnenor.remoteconfig

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import java.util.Date

@Dao
interface RemoteConfigDao {
    /**
     * The type parameter is bound through the registered converters.
     */
    @Query("SELECT * FROM config_entries WHERE type = :configType")
    fun getByType(configType: RemoteConfigType): List<RemoteConfigEntry>?

    @Query("SELECT * FROM config_entries")
    fun getAll(): List<RemoteConfigEntry>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(entries: List<RemoteConfigEntry>)

    @Query("DELETE FROM config_entries")
    fun deleteAll()

    @Query("SELECT * FROM config_entries WHERE lastAccess < :date")
    fun getOlderThan(date: Date): List<RemoteConfigEntry>
    @Delete
    fun deleteEntries(entries: List<RemoteConfigEntry>)

    /**
     * Sorting by lastAccess only orders the list passed in; it does not change which rows are
     * deleted.
     */
    fun deleteOlderThan(date: Date) {
        deleteEntries(getOlderThan(date).sortedBy { it.lastAccess })
    }
}

/*
 * Wraps the Room DAO in a process-wide object; init must run before any other call, since the
 * lateinit DAO throws otherwise. deleteExpired removes entries whose lastAccess is more than 24
 * hours old.
 */
package com.evnenor.remoteconfig

import java.util.Date

object RemoteConfigCache {

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms.
     */
    private const val CACHE_DURATION_MS = 24 * 60 * 60 * 1000L //24 hours

    private lateinit var remoteConfigDao: RemoteConfigDao

    fun init(database: RemoteConfigDatabase) {
        remoteConfigDao = database.remoteConfigDao()
    }

    fun hasEntries(): Boolean {
        return remoteConfigDao.getAll().isNotEmpty()
    }

    fun saveEntries(entries: List<RemoteConfigEntry>) {
        remoteConfigDao.insertAll(entries)
    }

    fun getEntriesByType(type: RemoteConfigType): List<RemoteConfigEntry>? {
        return remoteConfigDao.getByType(type)
    }

    fun clear() {
        remoteConfigDao.deleteAll()
    }

    fun deleteExpired() {
        remoteConfigDao.deleteOlderThan(
            Date(System.currentTimeMillis() - CACHE_DURATION_MS)
        )
    }
}

/*
 * Keeps What's New entries in the Room table and decides when they must be fetched again.
 * setDatabase has to run before any other call, because every method reads the lateinit DAO and
 * would throw without it.
 */
package com.evnenor.whatsnew

import android.annotation.SuppressLint
import com.evnenor.utility.AppVersionUtility

@SuppressLint("StaticFieldLeak")
object WhatsNewCache {

    private lateinit var whatsNewDao: WhatsNewDao

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, which is one day.
     */
    private const val cacheDurationMillis = 24L * 60L * 60L * 1000L

    fun setDatabase(db: WhatsNewDatabase) {
        whatsNewDao = db.getWhatsNewDao()
    }

    fun hasCachedEntries(): Boolean {
        return whatsNewDao.getAll().isNotEmpty()
    }

    fun isCacheExpired(): Boolean {

        // Rows are checked first because getLastAccessDate throws on an empty table, so an empty
        // cache counts as expired instead.
        if (whatsNewDao.getAll().isNotEmpty()) {
            val nowMs = System.currentTimeMillis()
            return (nowMs - whatsNewDao.getLastAccessDate().time) >= cacheDurationMillis
        } else {
            return true
        }
    }

    fun getEntriesForCurrentVersion(): List<WhatsNewData> {
        return whatsNewDao.getAll().filter {
            val currentMajor = AppVersionUtility.getMajorVersion()
            val currentMinor = AppVersionUtility.getMinorVersion()
            val whatsNewMajor = AppVersionUtility.parseMajorVersion(it.version)
            val whatsNewMinor = AppVersionUtility.parseMinorVersion(it.version)
            // Example: with app 2.3, entries 1.9 and 2.1 are kept, while 2.5 (minor 3 < 5) and 3.0
            // (major 2 < 3) are dropped.
            if (currentMajor > whatsNewMajor) {
                true
            } else {
                currentMajor == whatsNewMajor && currentMinor >= whatsNewMinor
            }
        }
    }

    fun saveEntries(entries: List<WhatsNewData>) {

        // An entry whose version already exists replaces the stored row.
        whatsNewDao.insertAll(entries)
    }
}

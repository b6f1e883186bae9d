/*
 * Queues all remembered-code database work on a one-thread executor. initializeAsync must be
 * queued before any save or load, because saveCode and loadCodes read the lateinit DAO that
 * initDao sets.
 */
package com.evnenor.codeautocomplete

import com.valteTra.utility.DebugExceptionsUtility
import com.evnenor.utility.ExecutorService

object RememberedCodeCache {
    private lateinit var rememberedCodeDao: RememberedCodeDao
    /**
     * Task exceptions, such as a DAO access before initialization, are passed to logError.
     */
    private val executor = ExecutorService(1, "RememberedCodeCacheThread").apply {
        setExceptionListener(RememberedCodeCache::logError)
    }

    fun initializeAsync(database: RememberedCodeDatabase) {
        executor.execute{ initDao(database) }
    }

    private fun initDao(database: RememberedCodeDatabase) {
        rememberedCodeDao = database.rememberedCodeDao
    }

    fun saveCodeAsync(userId: Long, code: RememberedCodeEntry) {
        executor.execute{ saveCode(userId, code) }
    }

    fun loadCodesAsync(userId: Long, listener: ((List<RememberedCodeEntry>) -> Unit)?) {
        executor.execute{ loadCodes(userId, listener) }
    }

    private fun logError(exception: Exception) {
        DebugExceptionsUtility.reportExceptionIf(true, exception, exception.message)
    }

    private fun saveCode(userId: Long, code: RememberedCodeEntry) {
        rememberedCodeDao.insertWithLimit(userId, code)
    }

    private fun loadCodes(userId: Long, listener: ((List<RememberedCodeEntry>) -> Unit)?) {
        val entries = rememberedCodeDao.getCodesForUser(userId)
        // Runs on the executor thread, not the caller's; with a null listener the query still
        // runs, but nothing is reported.
        listener?.invoke(entries)
    }
}

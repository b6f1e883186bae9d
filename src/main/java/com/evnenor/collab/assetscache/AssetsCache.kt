/*
 * Holds one loaded project's asset entries in a MemoryCache on top of the DAO-backed
 * PersistentCache, and runs cache work on one named executor. loadProject needs prsCache first and
 * replaces memCache; getAsset reads memCache, and unloadMemoryCache can reset it to null.
 * reportError only logs, so calls continue and the null-safe chains simply do nothing. stopWorking
 * and resumeWorking share a lock-guarded counter that parks a queued task.
 */
package com.evnenor.collab.assetscache

import com.evnenor.utility.CrashlyticsUtility
import com.evnenor.utility.ExecutorService
import java.io.File
import java.util.Date
import java.util.UUID
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * This class should not be accessed directly. Always use it via AssetsCacheSingleton.
 */
@Suppress("UNCHECKED_CAST")
internal open class AssetsCache : IAssetsCache {
    private val executor = ExecutorService(1, "AssetsCacheThread")

    var prsCache: PersistentCache? = null

    /** NOTE: memCache can become null again, ALWAYS CHECK THAT memCache != null! */
    var memCache: MemoryCache? = null

    // ########### PUBLIC METHODS

    override fun loadProject(projectUuid: UUID) {
        if (prsCache == null) reportError("prsCache must be set first")

        // Runs before the new MemoryCache is made, so the previous project's cache is handed off
        // first.
        unloadMemoryCache()

        memCache = MemoryCache(projectUuid, Date()).apply {
            prsCache?.let { prsCache ->
                prsCache.projectDao.upsert(ProjectEntry(0, projectUuid, Date()))

                prsCache.assetDao.findByProjectUuid(projectUuid)?.let { assetEntries ->
                    for (assetEntry in assetEntries) {
                        // Rows whose file is gone are left out of memory but stay in the database.
                        if (File(assetEntry.path).exists()) {
                            assets[assetEntry.uuid] = assetEntry
                        }
                    }
                }
            }
        }
    }

    override fun getAsset(uuid: UUID): CachedAsset? {
        if (memCache == null) reportError("memCache must be loaded first")

        return memCache?.assets?.let { assets ->
            assets[uuid]?.let { assetEntry ->
                CachedAsset(assetEntry.uuid, assetEntry.type, assetEntry.path, assetEntry.erasable)
            }
        }
    }

    // ########### ONLY FOR SINGLETON CLASS ###########
    internal open fun handleFailedIntegrityCheck(report: IPersistentCache.IntegrityReport) {
        // Works from prsCache.lastReport: it drops that report's invalid assets, deletes its
        // invalid files recursively, removes its empty projects, then clears lastReport. Without a
        // lastReport nothing happens.
        prsCache?.lastReport?.let { lastReport ->
            prsCache?.removeAssets(lastReport.invalidAssets)
            for (file in lastReport.invalidFiles) {
                file.deleteRecursively()
            }

            prsCache?.projectDao?.deleteEntries(lastReport.emptyProjects)

            prsCache?.lastReport = null
        }

        report.invalidAssets.size
        report.invalidFiles.size
        report.emptyProjects.size
    }

    internal fun unloadMemoryCache() {
        memCache?.let {
            if (it.assets.isEmpty()) {
                // Only an empty memCache is queued for further work; memCache is set to null
                // either way.
                runOnExecutor(RunnableCommandWrapper(this, it, 2))
            }
        }
        memCache = null
    }

    internal fun runOnExecutor(function: () -> Unit) {
        executor.execute { function() }
    }

    private val pauseLock = ReentrantLock()
    private val resumed = pauseLock.newCondition()
    private var pauseCount = 0

    /**
     * Holds back the cache tasks queued after this call until resumeWorking; a task already
     * running finishes. Each stopWorking needs its own resumeWorking.
     */
    internal fun stopWorking() {
        pauseLock.withLock { pauseCount++ }
        executor.execute {
            pauseLock.withLock {
                // Loops because signalAll wakes every waiter. After two stopWorking calls and one
                // resumeWorking the count is 1, so the task keeps waiting until the second resume.
                while (pauseCount > 0) resumed.await()
            }
        }
    }

    internal fun resumeWorking() {
        pauseLock.withLock {
            // The floor at zero means an extra resume leaves the count at 0 instead of going
            // negative.
            if (pauseCount > 0) pauseCount--
            resumed.signalAll()
        }
    }
    // ---------------------------------------------

    companion object {
        fun reportError(message: String) {
            CrashlyticsUtility.logException(NullPointerException(message))
        }
    }
}

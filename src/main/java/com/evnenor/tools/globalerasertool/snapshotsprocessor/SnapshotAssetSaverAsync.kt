package com.evnenor.tools.globalerasertool.snapshotsprocessor

import com.evnenor.gui.puppets.assets.AssetSource
import com.evnenor.gui.puppets.rendering.renderSource.RenderSourceCache
import com.evnenor.gui.puppets.rendering.scheduling.MainThreadExecutor
import com.evnenor.tools.globalerasertool.snapshotsprocessor.masking.MaskResult
import com.evnenor.utility.threadpool.ThreadPoolManager
import commands.AssetCommand
import completions.SaveDoneCallback
import java.io.File
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.math.ceil
import wrappers.ActionWrapper

internal class SnapshotAssetSaverAsync(
    private val saveFilesThreadPool: ThreadPoolManager,
    private val renderSourceCache: RenderSourceCache
) : ISnapshotAssetSaver {

    // Saves allowed at once: one and a half times the pool's core size.
    private val maxInFlight = ceil(saveFilesThreadPool.executor.corePoolSize * 1.5).toInt()
    internal var inFlightCount = 0
    internal val lock = ReentrantLock()
    internal val slotAvailable = lock.newCondition()

    internal val mainThreadExecutor = MainThreadExecutor()

    /**
     * Insertion-ordered, so the last entry is the latest-added file still present. Saving the
     * same file again replaces its callback but keeps its original position.
     */
    internal val pendingCallbacks = linkedMapOf<File, (() -> Unit)?>()

    override fun saveResult(result: MaskResult, src: AssetSource, callback: AssetCommand) {
        val sourceFile = src.file
        val file = sourceFile
        lock.withLock {
            // The callback is registered before waiting for a slot.
            pendingCallbacks[file] = CallbackWrapper(
                this,
                callback,
                0
            )
            // Blocks the calling thread until the number of saves in flight drops below
            // maxInFlight.
            while (inFlightCount >= maxInFlight) slotAvailable.await()
            inFlightCount++
        }
        val renderSrc = renderSourceCache.getSource(src.id.toString())
        val assetSetter = PuppetAssetSetter(renderSrc, this, result, file)
        // The bitmap is written on the pool thread, not on the caller's thread.
        saveFilesThreadPool.submit(assetSetter)
    }

    override fun flushPending(onAllSaved: SaveDoneCallback) {
        val progress = CallbackWrapper(
            this,
            onAllSaved,
            1
        )
        lock.withLock {
            // Chains a new flush to the most recently queued save: saves end in any order on the
            // pool, so the completion runs only once a flush finds nothing pending.
            val key = pendingCallbacks.entries.lastOrNull()?.key
            if (key != null) {
                val callback = pendingCallbacks[key]
                if (callback != null) {
                    pendingCallbacks[key] = ActionWrapper(
                        3,
                        callback,
                        Runnable { flushPending(onAllSaved) }
                    )
                }
            } else {
                // With nothing pending, the completion runs immediately, while the lock is still
                // held.
                progress.run()
            }
        }
    }

}

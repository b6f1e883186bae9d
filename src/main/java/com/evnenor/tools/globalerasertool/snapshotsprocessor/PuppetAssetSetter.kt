package com.evnenor.tools.globalerasertool.snapshotsprocessor

import com.evnenor.gui.puppets.rendering.renderSource.IRenderSource
import com.evnenor.tools.globalerasertool.snapshotsprocessor.masking.MaskResult
import com.evnenor.utility.BitmapUtility
import java.io.File
import kotlin.concurrent.withLock

/**
 * One save of the asynchronous snapshot saver, run on its thread pool: the masked bitmap is
 * written over the asset file, the render source loaded from that file drops its old content, the
 * save frees its slot, and the callback registered for the file runs.
 */
internal class PuppetAssetSetter(
    private val renderSource: IRenderSource?,
    private val saver: SnapshotAssetSaverAsync,
    private val result: MaskResult,
    private val file: File
) : Runnable {

    override fun run() {
        BitmapUtility.saveBitmap(result.bitmap!!, file.absolutePath)
        renderSource?.clear()
        val callback = saver.lock.withLock {
            saver.inFlightCount--
            saver.slotAvailable.signal()
            saver.pendingCallbacks.remove(file)
        }
        callback?.invoke()
    }
}

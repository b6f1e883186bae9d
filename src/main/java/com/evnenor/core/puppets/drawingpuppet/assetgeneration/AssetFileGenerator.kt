/*
 * Runs snapshot-file work on one background thread and keeps each puppet's queued task with its
 * future, so a newer request or a removal can cancel the older one; results go back through the
 * shared main-thread executor.
 */
package com.evnenor.core.puppets.drawingpuppet.assetgeneration

import android.graphics.Bitmap
import com.evnenor.core.puppets.interfaces.IDrawingPuppetBase
import com.evnenor.core.types.MCRect
import com.evnenor.gui.puppets.rendering.scheduling.MainThreadExecutor
import com.evnenor.utility.MappedBlockingQueue
import com.evnenor.utility.threadpool.ThreadPoolManager
import java.util.concurrent.Future

typealias PairListener = (Pair<Bitmap, MCRect>?) -> Unit

class AssetFileGenerator {

    val threadPool = ThreadPoolManager(1)
    val renderQueue = MappedBlockingQueue<IDrawingPuppetBase<*>, Pair<GenerationTask, Future<*>>>()

    fun cancelGeneration(puppet: IDrawingPuppetBase<*>) {
        val future = renderQueue.remove(puppet)
        future?.let {
            // The flag stops a task that has already run from delivering the result it posted,
            // which cancelling the future alone cannot do.
            it.first.cancelled = true
            it.second.cancel(true)
        }
    }

    val mainThreadExecutor = MainThreadExecutor()

    abstract class GenerationTask : Runnable {
        var cancelled: Boolean = false
    }

    fun finalize() {
        this.threadPool.shutdown()
    }
}

/*
 * Background task that writes a puppet's snapshot file, clears the puppet's entry from the render
 * queue, and posts the result to the main thread.
 */
package com.evnenor.core.puppets.drawingpuppet.assetgeneration

import android.graphics.Bitmap
import com.evnenor.core.Project
import com.evnenor.core.assets.MCImageAsset
import com.evnenor.core.puppets.drawingpuppet.DrawingSnapshot
import com.evnenor.core.puppets.interfaces.IDrawingPuppetBase
import com.evnenor.core.types.MCRect

class SnapshotGenerationTask(
    private val project: Project,
    private val renderResult: Pair<Bitmap, MCRect>?,
    private val fileGenerator: AssetFileGenerator,
    private val puppet: IDrawingPuppetBase<*>,
    private val callback: (Pair<DrawingSnapshot, MCImageAsset?>) -> Unit
) : AssetFileGenerator.GenerationTask() {
    override fun run() {
        val snapshotCreator = DrawingSnapshotCreator(project)
        val result = snapshotCreator.createSnapshot(renderResult)
        // Once this entry is gone, cancelGeneration for the puppet finds nothing, so the cancelled
        // check below only catches cancellations made while the file was being written.
        fileGenerator.renderQueue.remove(puppet)
        // The result is delivered on the main thread unless the task got cancelled meanwhile
        val runnable = Runnable {
            if (!cancelled) {
                callback(result)
            }
        }
        fileGenerator.mainThreadExecutor.post(runnable)
    }
}

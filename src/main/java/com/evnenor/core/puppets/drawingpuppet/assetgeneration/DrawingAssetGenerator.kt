/*
 * Turns drawing puppets into saved snapshot images. A bitmap is requested for each puppet and
 * handed to observers, then written to a file on the background pool, and the puppet is then
 * restored from the new asset on the main thread. generatingPuppets holds puppets between request
 * and restore, and pendingCallbacks run only once that set is empty.
 */
package com.evnenor.core.puppets.drawingpuppet.assetgeneration

import android.graphics.Bitmap
import android.view.ViewGroup
import com.evnenor.core.Project
import com.evnenor.core.assets.MCImageAsset
import com.evnenor.core.puppets.drawingpuppet.DrawingSnapshot
import com.evnenor.core.puppets.drawingpuppet.assetgeneration.bitmapgeneration.BitmapGenerator
import com.evnenor.core.puppets.interfaces.IDrawingPuppetBase
import com.evnenor.core.recording.mcie2.trackmanagers.MCDrawingPuppetTrackManager
import com.evnenor.core.recording.mcie2.tracktypes.MCDrawingFrame
import com.evnenor.core.types.MCRect
import java.io.File
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArraySet

class DrawingAssetGenerator(generationViewGroup: ViewGroup, private val project: Project) :
    IDrawingAssetGenerator {

    private val pendingCallbacks: LinkedList<() -> Unit> = LinkedList()
    val observers: MutableMap<IDrawingPuppetBase<*>, CopyOnWriteArraySet<PairListener>> =
        mutableMapOf()
    val fileGenerator = AssetFileGenerator()
    val bitmapGenerator = BitmapGenerator(generationViewGroup)
    val generatingPuppets = mutableSetOf<IDrawingPuppetBase<*>>()

    /**
     * The list is copied and cleared before running, so a callback that enqueues more work adds to
     * a fresh list rather than to this loop.
     */
    private fun flushPendingCallbacks() {
        if (generatingPuppets.isEmpty()) {
            val list = LinkedList(pendingCallbacks)
            pendingCallbacks.clear()
            while (list.isNotEmpty()) {
                list.poll()?.invoke()
            }
        }
    }

    private fun generateAsset(
        puppet: IDrawingPuppetBase<*>,
        renderResult: Pair<Bitmap, MCRect>?
    ) {
        // Runs on the main thread after the file is written; a null render result restores the
        // puppet with a null asset.
        val callback: (Pair<DrawingSnapshot, MCImageAsset?>) -> Unit = { result ->
            puppet.restoreFromAsset(result.second, result.first)
            generatingPuppets.remove(puppet)
            flushPendingCallbacks()
        }
        // Any earlier file task for this puppet is cancelled, so only the newest render is
        // restored.
        fileGenerator.cancelGeneration(puppet)
        val task = SnapshotGenerationTask(
            project, renderResult, fileGenerator, puppet, callback
        )
        // Called by the queue once no other generation is pending, submits the task
        val sentinel = { task to fileGenerator.threadPool.submit(task) }
        fileGenerator.renderQueue.put(puppet, sentinel)
    }

    fun generateMissing(puppets: List<IDrawingPuppetBase<*>>, callback: () -> Unit) {
        val missingPuppets = mutableListOf<IDrawingPuppetBase<*>>()
        for (puppet in puppets) {
            val drawingSnapshotAssetValid =
                puppet.thumbnailAsset?.let { project.assetManager.containsAsset(it) } ?: false
            val drawingSnapshotPathValid =
                puppet.thumbnailAsset?.let {
                    project.assetManager.getAssetPath(it)?.let { path -> File(path).exists() }
                } ?: false
            // A puppet is skipped when it is finished, or when its thumbnail asset is registered
            // and its file exists; a null thumbnailAsset makes both checks false, so the puppet is
            // regenerated.
            if (puppet.isFinished() || drawingSnapshotAssetValid && drawingSnapshotPathValid) {
            } else {
                missingPuppets.add(puppet)
            }
        }
        puppets.size
        puppets.joinToString { it.getUniqueID().toString() }
        missingPuppets.size
        missingPuppets.joinToString { it.getUniqueID().toString() }

        enqueueGeneration(missingPuppets, callback)
    }

    private fun notifyObservers(puppet: IDrawingPuppetBase<*>, result: Pair<Bitmap, MCRect>?) {
        puppet.getType()
        puppet.getUniqueID().toString()
        observers[puppet]?.forEach { it.invoke(result) }
    }

    fun addObserver(puppet: IDrawingPuppetBase<*>, callback: PairListener) {
        // CopyOnWriteArraySet lets a listener such as SelfRemoveObserver remove itself while
        // notifyObservers is iterating.
        val observers =
            observers.getOrPut(puppet) { CopyOnWriteArraySet<PairListener>() }
        observers.add(callback)
    }

    /**
     * Only bitmap requests are cancelled; queued file tasks and generatingPuppets stay as they
     * are.
     */
    fun cancelAll() {
        bitmapGenerator.cancelAll()
    }

    fun enqueueGeneration(puppets: List<IDrawingPuppetBase<*>>, callback: () -> Unit) {
        pendingCallbacks.add(callback)
        puppets.size
        puppets.joinToString { it.getUniqueID().toString() }
        // With no puppets, the callback runs at once if nothing else is generating; otherwise it
        // waits.
        if (puppets.isEmpty()) {
            flushPendingCallbacks()
        } else {
            generatingPuppets.addAll(puppets)
            for (puppet in puppets) {
                val drawingTrackManager = puppet.getTrackManager() as MCDrawingPuppetTrackManager
                // Uses the drawing range of the last frame of the last subtrack; with no subtracks
                // or a null frame it falls back to selectedRange, which must then be set.
                val renderRange = drawingTrackManager.drawingTrack.let {
                    if (it.subtracksCount > 0) {
                        (it.lastSubtrack?.lastFrame as MCDrawingFrame?)?.toDrawingRange()
                    } else null
                } ?: puppet.selectedRange!!
                val callback: PairListener = { result ->
                    notifyObservers(puppet, result)
                    generateAsset(puppet, result)
                }
                bitmapGenerator.requestBitmap(puppet, renderRange, callback)
            }
        }
    }

    companion object
}

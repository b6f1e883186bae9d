/*
 * Builds a slide's puppet views in chunks of up to 10, posting each chunk to the main looper. Each
 * chunk posts the next one only when it finishes, so chunks run strictly one after another, with
 * other main-thread messages able to run between them. start() returns before any view is built,
 * unless there are no puppets. Unlike PuppetsViewsBuildTask, this task does not deselect, attach
 * the eraser overlay, refresh puppets or update matrices after building.
 */
package com.evnenor.animationprojectload.viewsbuilder

import android.os.Handler
import android.os.Looper
import com.evnenor.core.PuppetsViewsProvider
import com.evnenor.core.SlideViewGroup
import com.evnenor.core.interfaces.ISlide
import com.evnenor.utility.execution.ProgressCounter

class PuppetsViewsChunkBuildTask(
    private val slide: ISlide,
    private val slideView: SlideViewGroup,
    private val puppetsViewsProvider: PuppetsViewsProvider,
) : IPuppetsViewsBuildTask {
    private val progressListeners: MutableList<((progress: Float) -> Unit)> = mutableListOf()
    private val completionActions: MutableList<() -> Unit> = mutableListOf()

    override fun setOnProgress(onProgress: (Float) -> Unit) {
        progressListeners.add(onProgress)
    }

    override fun setOnFinished(onFinished: () -> Unit) {
        completionActions.add(onFinished)
    }

    override fun start() {
        val puppets = slide.canvas.backgroundLayerPuppets.toList() +
                slide.canvas.foregroundLayerPuppets.toList() +
                slide.maskCanvasPuppets.toList() +
                slide.canvas.pointerLayerPuppets.toList()

        val onProgress = { progress: Float ->
            progressListeners.forEach { it(progress) }
        }

        val finish = {
            completionActions.forEach { it() }
        }

        // No chunk would run to advance the counter, so full progress and completion are reported
        // at once, synchronously.
        if (puppets.isEmpty()) {
            onProgress(1.0f)
            finish()
            return
        }

        val progressCounter = ProgressCounter(puppets.size, onProgress)

        val handler = android.os.Handler(Looper.getMainLooper())
        // With 25 puppets, the chunks are [0,10), [10,20) and [20,25). With 4 puppets, the chunk
        // size is 4 and there is a single chunk [0,4).
        val puppetChunkSize = minOf(10, puppets.size)

        val slideViewRef = slideView

        // Builds the views of one chunk of puppets on the main thread, then posts the next chunk
        fun postChunk(startIndex: Int, endIndex: Int) {
            // A range outside the list builds nothing and finishes immediately.
            if (endIndex <= puppets.size && endIndex >= startIndex) {
                val nextPuppets = puppets.subList(startIndex, endIndex)
                val runTask = Runnable {
                    for (puppet in nextPuppets) {
                        PuppetViewBuilder(puppet, slide, slideViewRef, puppetsViewsProvider, animate = true).buildView()
                        progressCounter.increment(1)
                    }
                    // The next chunk is posted from inside this runnable, so it cannot start until
                    // this chunk has finished.
                    if (endIndex < puppets.size) {
                        postChunk(endIndex, minOf(endIndex + puppetChunkSize, puppets.size))
                    } else {
                        finish()
                    }
                }

                // post only queues the runnable, so the views are built on the main thread later.
                handler.post(runTask)
            } else {
                finish()
            }
        }

        postChunk(0, puppetChunkSize)
    }
}

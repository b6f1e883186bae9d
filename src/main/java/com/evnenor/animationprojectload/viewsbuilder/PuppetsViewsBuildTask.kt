/*
 * Builds the views of all of a slide's puppets synchronously within one start() call. The build
 * order is background, foreground, mask and then pointer layer puppets. Progress listeners are
 * notified after each puppet. The task then deselects everything, attaches the slide to the eraser
 * overlay, refreshes each canvas puppet and clears its read-only flag, and updates the puppet
 * matrices. Completion actions run last, on the calling thread. Listeners added after start() are
 * not called.
 */
package com.evnenor.animationprojectload.viewsbuilder

import com.evnenor.core.PuppetsViewsProvider
import com.evnenor.core.SlideViewGroup
import com.evnenor.core.interfaces.ISlide
import com.evnenor.utility.execution.ProgressCounter
import com.evnenor.utility.updatePuppetMatrices

class PuppetsViewsBuildTask(
    private val slide: ISlide,
    private val slideView: SlideViewGroup,
    private val puppetsViewsProvider: PuppetsViewsProvider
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
        // This order is the order in which the views are built and inserted.
        val puppets = slide.canvas.backgroundLayerPuppets.toList() +
                slide.canvas.foregroundLayerPuppets.toList() +
                slide.maskCanvasPuppets.toList() +
                slide.canvas.pointerLayerPuppets.toList()

        val progressCounter = ProgressCounter(puppets.size) { progress: Float ->
            progressListeners.forEach { it(progress) }
        }

        for (puppet in puppets) {
            PuppetViewBuilder(puppet, slide, slideView, puppetsViewsProvider, animate = true).buildView()
            progressCounter.increment(1)
        }

        // This finishing step runs only after every view has been built.
        slide.deselectAll()
        puppetsViewsProvider.eraserOverlayManager.attachSlide(slide)
        slide.canvasPuppets.forEach { puppet ->
            puppet.refreshView()
            puppet.setReadOnly(false)
        }
        slide.updatePuppetMatrices()

        // Completion actions run in the order they were registered.
        completionActions.forEach {
            it()
        }
    }
}

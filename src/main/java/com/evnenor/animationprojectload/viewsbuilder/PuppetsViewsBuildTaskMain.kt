/*
 * Builds views for a slide's puppets, then places them and tells listeners the build is done.
 * execute first gathers the pointer, mask, foreground and background puppets, each list reversed,
 * and builds a view for each while reporting progress. It then tells the slide and the slide views
 * controller that the views exist. Next it refreshes and deselects the canvas puppets and sets
 * their view matrices from their PRS matrices and the camera matrix. Only listeners added before
 * execute returns are called.
 */
package com.evnenor.animationprojectload.viewsbuilder

import android.view.ViewGroup
import com.evnenor.core.IPuppetsViewsProvider
import com.evnenor.core.SlideViewGroup
import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.utility.execution.ProgressCounter
import com.evnenor.utility.getCameraMatrix

abstract class PuppetsViewsBuildTaskMain(
        slide: ISlide,
        viewGroup: SlideViewGroup,
        puppetsViewsProvider: IPuppetsViewsProvider
) : IPuppetsViewsBuildTaskMain {
    val slide = slide
    val viewGroup: ViewGroup = viewGroup
    val puppetsViewsProvider = puppetsViewsProvider

    val progressListeners = ArrayList<(progress: Float) -> Unit>()
    val completionListeners = ArrayList<() -> Unit>()

    override fun addProgressListener(listener: (progress: Float) -> Unit) {
        progressListeners += listener
    }

    override fun addCompletionListener(listener: () -> Unit) {
        completionListeners += listener
    }

    fun execute() {
        val puppets = slide.getLayers().pointerLayerPuppets.reversed() + slide.getMaskCanvasPuppets().reversed() + slide.getLayers().foregroundLayerPuppets.reversed() + slide.getLayers().backgroundLayerPuppets.reversed()
        // Each progress value the counter reports goes to every progress listener, in the order
        // they were added.
        val progressCounter = ProgressCounter(puppets.size) { progress -> progressListeners.forEach { it.invoke(progress) } }
        puppets.forEach {
            PuppetViewBuilder(it, slide, viewGroup, puppetsViewsProvider, true).build()
            progressCounter.increment()
        }
        slide.onPuppetsViewsBuilt()
        puppetsViewsProvider.getSlideViewsController().update(slide)

        slide.getCanvasPuppets().forEach {
            it.refreshView()
            it.setSelected(false)
        }

        val matrix = slide.getCameraMatrix()
        slide.getCanvasPuppets().forEach {
            // Screen-fixed puppets keep only their own PRS matrix. Other puppets, apart from the
            // "MCPointerPuppet" type, get their PRS matrix followed by the camera matrix.
            if (it.isFixedOnScreen()) {
                it.applyPrsMatrix(it.prsMatrix)
            } else if (it.getType() != "MCPointerPuppet") {
                val prsMatrix = it.prsMatrix
                prsMatrix.postConcat(matrix)
                it.setViewMatrix(EE4AMatrix(prsMatrix))
            }
        }
        // Mask puppets are always moved by the camera, using a new matrix built from their PRS
        // matrix.
        slide.getMaskCanvasPuppets().forEach {
            val m = EE4AMatrix(it.prsMatrix)
            m.postConcat(matrix)
            it.setViewMatrix(m)
        }

        // Completion listeners run on the thread that called execute, after every matrix is set.
        completionListeners.forEach { it() }
    }
}

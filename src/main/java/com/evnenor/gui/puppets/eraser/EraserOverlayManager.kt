/*
 * Keeps an ErasingOverlay in step with whichever eraser puppets on a slide are currently visible.
 * attachSlide registers each mask-canvas puppet through addPuppet, which hooks the puppet's cached
 * view so later visibility changes reach updateVisibility. visiblePuppets keeps puppets in the
 * order they became visible, and the overlay is set up from the newest one. When none remain, the
 * copy views are cleared and the top margin is set to 8. updateOverlay changes which views are
 * excluded from copying and attaches copies again for views that are no longer targets.
 */
package com.evnenor.gui.puppets.eraser

import com.evnenor.core.ActivityInterfaceProvider
import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.puppets.EraserTarget
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.interfaces.IEraserPuppet
import com.evnenor.core.types.enums.Visibility
import com.evnenor.gui.puppets.drawing.IDrawingPuppetView
import com.evnenor.gui.views.coping.ICopyableView
import com.evnenor.gui.views.coping.ICopyableViewGroup

class EraserOverlayManager internal constructor(private val overlay: ErasingOverlay) : IEraserOverlayManager
{
    internal var slide: ISlide? = null

    private val visiblePuppets = ArrayList<IEraserPuppet>()

    override fun attachSlide(slide: ISlide)
    {
        // The visible list is reset before the new slide's puppets register, so only this slide's
        // puppets count.
        visiblePuppets.clear()
        this.slide = slide
        // toList() iterates over a copy of maskCanvasPuppets; each entry is cast to IEraserPuppet,
        // and any other type throws ClassCastException.
        slide.maskCanvasPuppets.toList().forEach { puppet ->
            addPuppet(puppet as IEraserPuppet, slide)
        }
    }

    internal fun addPuppet(puppet: IEraserPuppet, slide: ISlide)
    {
        val listener = { isVisible: Boolean -> updateVisibility(puppet, isVisible, slide) }

        // The view is looked up by the puppet's unique ID; if no cached view exists, no observer
        // is added and only the initial state below is applied.
        val view = ActivityInterfaceProvider.getInstance().puppetsViewsProvider.getCachedView(puppet.uniqueID.toString()) as IDrawingPuppetView?
        view?.addVisibilityObserver(object : IDrawingPuppetView.IVisibilityObserver {
            override fun onVisibilityChanged(isVisible: Boolean) { listener.invoke(isVisible) }
        })

        // The puppet's current model visibility is applied now, since the observer only reports
        // later changes.
        updateVisibility(puppet, puppet.visibility == Visibility.Visible, slide)
    }

    // Example: with A and then B visible, hiding B sets the overlay up again for A; hiding A as
    // well clears the copies and sets the margin to 8.
    private fun updateVisibility(puppet: IEraserPuppet, isVisible: Boolean, slide: ISlide)
    {
        val overlay: ErasingOverlay = this.overlay
        val visiblePuppets: ArrayList<IEraserPuppet> = this.visiblePuppets

        if (isVisible) {
            // puppet visible, add to visible puppets list
            if (!visiblePuppets.contains(puppet)) {
                visiblePuppets.add(puppet)
                updateOverlay(puppet, overlay, slide)
            }
            return
        }

        // puppet hidden, remove from visible puppets list
        visiblePuppets.remove(puppet)
        // The most recently added puppet that is still visible takes over the overlay.
        if (!visiblePuppets.isEmpty()) {
            updateOverlay(visiblePuppets.last(), overlay, slide)
        } else {
            overlay.copyViewManager?.clear()
            overlay.setTopMargin(8)
        }
    }

    companion object {
        /**
         * Sets the overlay up for one eraser puppet: collects its target views, moves them from
         * copied to excluded, and points the copy manager at the slide's view group.
         */
        private fun updateOverlay(puppet: IEraserPuppet, overlay: ErasingOverlay, slide: ISlide?)
        {
            val visibleTargets = ArrayList<IGraphicPuppet<*>>()

            // Each target is cast to EraserTarget; only snapshottable targets whose puppet is
            // found on the slide are kept, and a null slide yields none.
            puppet.getEraserTargets().forEach { target ->
                target as EraserTarget
                if (target.isSnapshottable)
                {
                    val puppet = slide?.findPuppet(target.puppetUniqueID)

                    puppet?.let {
                        visibleTargets.add(it)
                    }
                }
            }

            val finalList = ArrayList<IGraphicPuppet<*>>()
            finalList.addAll(visibleTargets)

            val copyViewManager = overlay.copyViewManager

            if (copyViewManager != null)
            {
                val targetViews = ArrayList<ICopyableView>()

                for (puppet in finalList)
                {
                    val view = puppet.view
                    if (view is ICopyableView) targetViews.add(view)
                }

                // excludedViews holds the views excluded by the previous call; at the end it is
                // replaced by this call's targetViews.
                val excludedViews = copyViewManager.excludedViews

                val src = copyViewManager.src

                if (src != null)
                {
                    // Views that were excluded before but are not targets now get a copy again,
                    // e.g. excluded {X, Y} and targets {Y} means only X is copied.
                    val disableViews = ArrayList<ICopyableView>()
                    disableViews.addAll(excludedViews)
                    disableViews.removeAll(targetViews)
                    disableViews.forEach { view ->
                        val dstViewIndex = copyViewManager.findInsertIndex(src.children.indexOf(view), src)
                        // A negative index from findInsertIndex skips the view, so it gets no
                        // copy.
                        if (dstViewIndex >= 0)
                        {
                            val copy = copyViewManager.createCopyView(view)
                            copy?.let {
                                copyViewManager.attachCopy(view, it, dstViewIndex)
                            }
                        }
                    }
                }

                // Copies of the current targets are detached, and these targets become the new
                // exclusion set.
                targetViews.forEach { view ->
                    copyViewManager.detachCopy(view)
                }
                excludedViews.clear()
                excludedViews.addAll(targetViews)
            }

            // Only when the slide has a view group is it set as the copy source (if copyable) and
            // the margin set to 0; otherwise the margin stays as it was.
            slide?.viewGroup?.let {slideViewGroup ->
                val src = slideViewGroup

                if (src is ICopyableViewGroup && copyViewManager != null)
                {
                    copyViewManager.setSrc(src)
                }
                overlay.setTopMargin(0)
            }
        }
    }
}

/*
 * Creates or fetches the view for one puppet, inserts it into the slide view at the puppet's
 * z-position, and then registers eraser puppets with the eraser overlay manager. A new-style
 * puppet gets a fresh view from the provider. Any other puppet has partial loading set and hands
 * out its own view. If the z-position lookup fails, insertion is skipped. An out-of-range index
 * appends the view, and a view that is already a child is removed before it is added again.
 */
package com.evnenor.animationprojectload.viewsbuilder

import android.view.View
import com.valteTra.utility.DebugExceptionsUtility
import com.evnenor.core.PuppetsViewsProvider
import com.evnenor.core.SlideViewGroup
import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.interfaces.IEraserPuppet
import com.evnenor.core.puppets.interfaces.INewGraphicPuppet
import com.evnenor.utility.CrashlyticsUtility
import com.evnenor.utility.PuppetViewZPosition

/**
 * Builder which helps to create view for puppet and place it on `slideView` according to z-index data.
 * It also refreshes the views created for new puppets.
 */
class PuppetViewBuilder(
    private val puppet: IGraphicPuppet<*>,
    private val slide: ISlide,
    private val slideView: SlideViewGroup,
    private val puppetsViewsProvider: PuppetsViewsProvider,
    private val animate: Boolean
) {
    /**
     * The eraser registration runs on every path: after insertion, after a null view, and before
     * the early return on a failed lookup.
     */
    fun buildView() {
        val createdView: View? = if (puppet is INewGraphicPuppet<*, *>) {
            puppetsViewsProvider.createView(puppet, true)?.apply { refreshFromPuppet() }
        } else {
            puppet.setPartialLoad(animate) // set before the view is requested
            puppet.view
        }

        if (createdView != null) {
            val index = try {
                // The position comes from the slide's puppet data. An IllegalStateException here
                // means the slide has no entry for this puppet's ID.
                PuppetViewZPosition.Creator().ofPuppet(slide, puppet.uniqueID).zPosition
            } catch (ex: IllegalStateException) {
                DebugExceptionsUtility.reportException("There is no puppet ${puppet.uniqueID} of type: ${puppet.type}", ex);
                registerPuppetOnEraserOverlayManager(puppetsViewsProvider, slide, puppet)
                // The view is never attached in this case, and updateFromSlide is not called.
                return
            }
            val viewsCount = slideView.childCount

            // Safe check - an index out of the slide view's range appends the view
            val insertIndex = if (index < 0 || index > viewsCount) {
                val puppetsSize = slide.canvasPuppets.size
                DebugExceptionsUtility.reportExceptionIf(true,
                    null,
                    "Index out of bounds. Slide view size: $viewsCount, index: $index, all puppets count: $puppetsSize"
                )
                // For example, with 5 children and an index of 7, the view goes to position 5,
                // which is the end. An index equal to the child count is in range and also
                // appends.
                viewsCount
            } else {
                index
            }

            // Double addition prevention
            if (slideView.indexOfChild(createdView) > -1) {
                // Android's ViewGroup.addView throws if the child already has a parent, so the
                // view is detached first.
                slideView.removeView(createdView)
                DebugExceptionsUtility.reportExceptionIf(true,null, "Inserting already added puppet view (${puppet.type})")
            }

            slideView.addView(createdView, insertIndex)
            // This runs only once the view is attached to the slide view.
            puppet.updateFromSlide(slideView)
        } else {
            CrashlyticsUtility.logException(IllegalStateException("Puppet build: couldn't create view for puppet: ${puppet.type}"))
        }

        registerPuppetOnEraserOverlayManager(puppetsViewsProvider, slide, puppet)
    }

    private fun registerPuppetOnEraserOverlayManager(
        puppetsViewsProvider: PuppetsViewsProvider,
        slide: ISlide,
        puppet: IGraphicPuppet<*>
    ) {
        // Register eraser puppet on eraser overlay manager
        puppetsViewsProvider.eraserOverlayManager.let {
            // Only eraser puppets whose slide is the manager's current slide are added.
            if (puppet is IEraserPuppet && slide == it.slide) {
                it.addPuppet(puppet, slide)
            }
        }
    }
}

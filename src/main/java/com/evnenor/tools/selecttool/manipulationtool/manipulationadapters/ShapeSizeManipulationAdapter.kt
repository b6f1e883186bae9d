/*
 * Drives a ShapePuppetResizeOperationWrapper from the resize-handle events of a shape puppet. A
 * wrapper normally lasts for one gesture. It is created and started on ACTION_DOWN, given every
 * ACTION_MOVE, and ended and dropped on up or cancel. The operation count is the wrapper's item
 * count, or zero when there is no wrapper.
 */
package com.evnenor.tools.selecttool.manipulationtool.manipulationadapters

import android.view.MotionEvent
import com.evnenor.core.interfaces.IProject
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.tools.operationwrappers.ShapePuppetResizeOperationWrapper
import com.evnenor.tools.selecttool.manipulationtool.ManipulationData

class ShapeSizeManipulationAdapter(
    private val project: IProject, private val preferences: ApplicationPreferences,
    private val operationMode: Int
) : IPuppetManipulationFacade {
    private var resizeWrapper: ShapePuppetResizeOperationWrapper? = null

    override fun getOperationCount(data: ManipulationData): Int {
        // Returns 0 both when there is no wrapper and when the wrapper has no items.
        return resizeWrapper?.items?.size ?: 0
    }

    override fun handleMotionEvent(data: ManipulationData) {
        val event = data.event
        val type = event.actionMasked

        when (type) {
            MotionEvent.ACTION_DOWN -> {
                resizeWrapper = ShapePuppetResizeOperationWrapper(
                    data.puppet as IGraphicPuppet<*>, data.viewType,
                    project.currentSlide, preferences, operationMode
                )
                resizeWrapper?.startResize(event)
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                resizeWrapper?.endResize()
                resizeWrapper = null
            }

            // Lifting one finger ends the resize, but the wrapper is kept while it still reports
            // items, so the remaining pointers can continue. When it reports no items, it is
            // cleared.
            MotionEvent.ACTION_POINTER_UP -> {
                resizeWrapper?.endResize()
                if (getOperationCount(data) == 0) {
                    resizeWrapper = null
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // A move that arrives with no wrapper, such as after a pointer-up cleared it,
                // creates and starts a new wrapper from this event before applying the move.
                if (resizeWrapper == null) {
                    resizeWrapper = ShapePuppetResizeOperationWrapper(
                        data.puppet as IGraphicPuppet<*>, data.viewType,
                        project.currentSlide, preferences, operationMode
                    )
                    resizeWrapper?.startResize(event)
                }
                resizeWrapper?.onTouchMove(event)
            }
        }
    }
}

/*
 * Routes touch events for one engagement app view: handleTouch decides whether a pointer belongs
 * to this app, records that in the touch detector's pointer manager, and forwards claimed events
 * through the detector, which init wires to the manipulator. An ACTION_DOWN wipes all recorded
 * ownership before anything else. Init also makes the view's close callback pass this controller
 * to closeListener.
 */
package com.evnenor.tools.engagementapps

import android.view.MotionEvent
import com.evnenor.tools.engagementapps.enums.EngagementAppType
import com.evnenor.tools.engagementapps.interfaces.IEngagementAppController
import com.evnenor.tools.engagementapps.interfaces.IEngagementAppView
import com.evnenor.tools.engagementapps.operationdetector.EngagementAppManipulator
import com.evnenor.tools.engagementapps.touchdetector.EngagementAppTouchDetector
import com.evnenor.tools.engagementapps.views.EngagementAppBaseView

class EngagementAppController(
    private val appType: EngagementAppType,
    override val view: EngagementAppBaseView,
    private val touchDetector: EngagementAppTouchDetector,
    private val manipulator: EngagementAppManipulator,
    private val closeListener: (IEngagementAppController) -> Unit
) : IEngagementAppController {
    override val type: EngagementAppType
        get() = appType

    init {
        // Every event that handleTouch forwards through the detector ends up in
        // manipulator.handleTouch.
        touchDetector.detector = { event ->
            manipulator.handleTouch(event)
        }
        view.onClose = {
            closeListener(this)
        }
    }

    override fun handleTouch(event: MotionEvent): Boolean {
        val pointerManager = touchDetector.pointerManager

        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            // A new gesture starts with no pointer owned by any view, so ids left over from an
            // earlier gesture cannot block a claim.
            pointerManager.pointersByView.clear()
        }
        val touchId = event.getPointerId(event.actionIndex)
        val view = touchDetector.view
         when (event.actionMasked) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_POINTER_DOWN -> {
                val x = event.getX(event.findPointerIndex(touchId))
                val y = event.getY(event.findPointerIndex(touchId))
                // Only a pointer landing inside a touchable region is claimed; e.g. pointer 1 at
                // (50, 50) inside a region is added to this view's list, the event is forwarded
                // and true is returned.
                if (view.touchableRegions.any { region -> region.contains(x, y) }) {
                    // A pointer already tracked by another app view is not taken over
                    val pointers =
                        pointerManager.pointersByView.filterKeys { key -> key != view }
                            .any { it.value.contains(touchId) }
                    if (pointers) {
                        return false
                    }
                    val viewPointers = pointerManager.getPointers(view)
                    if (!viewPointers.contains(touchId)) {
                        viewPointers.add(touchId)
                    }
                    // getPointers returns an unstored list when the view has none yet, so putting
                    // it back is what makes the claim persist.
                    pointerManager.pointersByView.put(view, viewPointers)
                    touchDetector.detector?.invoke(event)

                    return true
                }

                return false
            }

            MotionEvent.ACTION_MOVE -> {
                val pointers = pointerManager.getPointers(view)
                // Moves are forwarded while this view owns any pointer, whichever pointer moved.
                return if (pointers.isNotEmpty()) {
                    touchDetector.detector?.invoke(event)
                    true
                } else {
                    false
                }
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL-> {
                val pointers = pointerManager.getPointers(view)
                if (pointers.contains(touchId)) {
                    // The list comes from the map, so removing here updates the stored ownership;
                    // an unowned pointer falls through to return false.
                    pointers.remove(touchId)
                    touchDetector.detector?.invoke(event)
                    return true
                }
            }

            MotionEvent.ACTION_POINTER_UP -> {
                val pointers = pointerManager.getPointers(view)
                if (pointers.contains(touchId)) {
                    // Unlike ACTION_UP, the event is forwarded before the pointer is removed.
                    touchDetector.detector?.invoke(event)
                    pointers.remove(touchId)
                    return true
                }
            }
            else -> {
                return false
            }
        }

     return false
    }
}

package com.weltaren.animationscreen.prometheanengagementapps.operationdetector

import android.graphics.PointF
import android.view.MotionEvent
import com.weltaren.animationscreen.prometheanengagementapps.interfaces.IEngagementAppView
import com.weltaren.animationscreen.prometheanengagementapps.interfaces.ITouchDetector

/**
 * Base class that manipulates select engagement apps.
 *
 * @property view the current application view of engagement app.
 */
abstract class BaseEngagementAppOperation(protected open val view: IEngagementAppView)
    : ITouchDetector {

    /**
     * Total list of valid pointer ids that able to manipulate or operate with this touch event.
     */
    protected var pointerIds: MutableList<Int> = arrayListOf()

    /**
     * Last touched position of pointers.
     */
    protected var lastPosition = PointF(0f, 0f)

    /**
     * Abstract method that need to be overrides to decide which kind of pointer is valid to
     * operate with engagement app.
     *
     * @param event a [MotionEvent] object
     *
     * @return `true` if this event can be operate this applicaiton
     */
    abstract fun hitTest(event: MotionEvent): Boolean

    /**
     * Update last position of applications.
     *
     * @param event a [MotionEvent] object
     */
    protected fun updateLastPosition(event: MotionEvent) {
        // With no tracked pointers the last position is left unchanged, which avoids indexing into
        // an empty list.
        if (pointerIds.isEmpty()) {
            return
        }

        // Uses the first tracked pointer only. The index is looked up from the id because indices
        // can shift between events while ids stay fixed.
        lastPosition[event.getX(event.findPointerIndex(pointerIds[0])) ] =
                event.getY(event.findPointerIndex(pointerIds[0]))
    }
}

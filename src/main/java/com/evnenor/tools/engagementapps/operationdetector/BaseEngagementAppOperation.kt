/*
 * Gives every touch operation shared pointer state. pointerIds holds the tracked pointer ids, and
 * updateLastPosition copies the first one's coordinates into lastPosition, doing nothing when the
 * list is empty. Subclasses use hitTest to claim a down event.
 */
package com.evnenor.tools.engagementapps.operationdetector

import android.graphics.PointF
import android.view.MotionEvent
import com.evnenor.tools.engagementapps.views.EngagementAppBaseView
import com.talsarex.common.interfaces.ITouchDetector

abstract class BaseEngagementAppOperation(view: EngagementAppBaseView): ITouchDetector {

    var pointerIds:MutableList<Int> = arrayListOf()

    val lastPosition = PointF(0f,0f)

    abstract fun hitTest(event: MotionEvent): Boolean

    fun updateLastPosition(event:MotionEvent) {
        if (pointerIds.isEmpty()) return

        lastPosition.set(event.getX(event.findPointerIndex(pointerIds[0])), event.getY(event.findPointerIndex(pointerIds[0])))
    }
}

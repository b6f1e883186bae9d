/*
 * Limits drawing to a single pointer path before DrawingToolBase sees the event. When stylusMode
 * or getSPenWristGuard() is set, finger, mouse and unknown-tool input is dropped. Extra pointers
 * going down are ignored, and a lifted secondary pointer has its stroke finished and its factory
 * removed. All other events go to the base handleEvent.
 */
package com.evnenor.tools.drawingtool

import android.view.MotionEvent

import com.evnenor.core.interfaces.ISlide
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.utility.MotionEventUtility

internal open class DrawingToolSingleFinger(slide: ISlide) : DrawingToolBase(slide) {
    public final override fun handleEvent(event: MotionEvent) {
        // Picks the pointer whose tool type is checked: 0 for down, up or cancel, actionIndex for
        // secondary pointer changes, and -1 for moves and anything else, which skips the check.
        val pointerIndex: Int =
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                    0

                MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_POINTER_UP ->
                    event.actionIndex

                else -> -1
            }

        if (pointerIndex != -1) {
            when (event.getToolType(pointerIndex)) {
                // Stylus, eraser and other tool types fall through this when and are still drawn.
                MotionEvent.TOOL_TYPE_UNKNOWN, MotionEvent.TOOL_TYPE_FINGER, MotionEvent.TOOL_TYPE_MOUSE ->
                    if (ApplicationPreferences.getInstance().stylusMode ||
                        ApplicationPreferences.getInstance().getSPenWristGuard()
                    ) {
                        return
                    }
            }
        }

        val localTouchEvent = event
        // Keyed by pointer id, as the getPointerId lookup below shows.
        val campus = pointDataFactories

        when (event.actionMasked) {
            MotionEvent.ACTION_POINTER_DOWN -> {
                // additional pointers are ignored
            }
            MotionEvent.ACTION_POINTER_UP -> {
                localTouchEvent.let {
                    // The stroke is finished only if the lifted pointer has a factory, using its
                    // data at actionIndex.
                    campus[it.getPointerId(it.actionIndex)]?.apply {
                        finishPoint(createPointData(it, it.actionIndex), this)
                    }
                    // Removing the entry stops later moves from extending that pointer's stroke.
                    campus.remove(MotionEventUtility.getActionPointerId(it))
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // handle by base class
                if (campus.isEmpty()) {
                    return
                }
                super.handleEvent(event)
            }
            else -> super.handleEvent(event)
        }
    }
}

/*
 * Decides which touch events an engagement app view claims, using a pointer manager shared with
 * other views to track the pointer ids each view owns. A pointer is claimed on down only if it
 * lands inside one of the view's touchable regions and no other view holds it. Moves are forwarded
 * while the view holds any pointer, and up events release the pointer. Claimed events go to the
 * listener set by setTouchCallback and return true.
 */
package com.weltaren.animationscreen.prometheanengagementapps.touchdetector

import android.view.MotionEvent
import com.weltaren.animationscreen.prometheanengagementapps.helper.EngagementAppPointerManager
import com.weltaren.animationscreen.prometheanengagementapps.interfaces.IAppTouchDetector
import com.weltaren.animationscreen.prometheanengagementapps.interfaces.IEngagementAppView

class EngagementAppTouchDetector(
    private val view: IEngagementAppView,
    private val pointerManager: EngagementAppPointerManager
) : IAppTouchDetector {

    /**
     * Null until setTouchCallback is called; events are still claimed and return true without a
     * listener.
     */
    var listener: ((MotionEvent) -> Unit)? = null
        private set

    override fun detectTouch(event: MotionEvent): Boolean {
        // A fresh ACTION_DOWN starts a new gesture, so the manager's pointer records are reset
        // before any handler reads them.
        onActionDown(event)
        return when (event.actionMasked) {
            MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_DOWN -> handlePointerDown(event)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> handleUp(event)
            MotionEvent.ACTION_MOVE -> handleMove(event)
            MotionEvent.ACTION_POINTER_UP -> handlePointerUp(event)
            else -> false
        }
    }

    override fun setTouchCallback(c: (MotionEvent) -> Unit) {
        listener = c
    }

    private fun onActionDown(e: MotionEvent) {
        if (e.actionMasked == MotionEvent.ACTION_DOWN) {
            pointerManager.reset()
        }
    }

    private fun hitsAnyRegion(x: Float, y: Float) =
        view.touchableRegions.any { it.containsPoint(x, y) }

    private fun handlePointerDown(event: MotionEvent): Boolean {
        val id = event.getPointerId(event.actionIndex)
        val index = event.findPointerIndex(id)
        val x = event.getX(index)
        val y = event.getY(index)

        if (!hitsAnyRegion(x, y)) {
            return false
        }

        if (pointerManager.isPointerUsedByOtherView(view, id)) {
            return false
        }

        pointerManager.addPointer(view, id)
        listener?.invoke(event)
        return true
    }

    private fun handleMove(event: MotionEvent): Boolean {
        // A move event carries every pointer, so holding any claimed pointer forwards the whole
        // event.
        if (pointerManager.getPointers(view).isEmpty()) {
            return false
        }
        listener?.invoke(event)
        return true
    }

    private fun handlePointerUp(event: MotionEvent): Boolean {
        val myPointers = pointerManager.getPointers(view)
        val id = event.getPointerId(event.actionIndex)
        if (myPointers.contains(id)) {
            listener?.invoke(event)
            // Here the listener runs before the id is removed, whereas handleUp removes it first.
            myPointers.remove(id)
            return true
        }
        return false
    }

    private fun handleUp(event: MotionEvent): Boolean {
        val myPointers = pointerManager.getPointers(view)
        // With ACTION_UP and ACTION_CANCEL, only the pointer at actionIndex is looked up.
        val id = event.getPointerId(event.actionIndex)

        if (myPointers.contains(id)) {
            myPointers.remove(id)
            listener?.invoke(event)
            return true
        }
        return false
    }
}

/*
 * Adds automatic edge scrolling to detached camera handling. When one finger rests nearly still
 * while the guide rectangle sticks out of a safe window inset from the screen edges, a main-thread
 * task repeats every 40 ms. Each run shifts the zoom so the rectangle moves back toward that
 * window. Real movement, a second finger, the rectangle fitting again, or lifting or cancelling
 * the touch stops the task. On release, the zoom view model snaps the rectangle inside the bounds,
 * or resets it to a centered default size if it is too large.
 */
package com.evnenor.tools.zoomtool.wrappers

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import com.evnenor.core.interfaces.IProject
import com.evnenor.core.types.MCPoint
import com.evnenor.core.types.MCRect
import com.evnenor.core.types.MCSize
import com.evnenor.tools.zoomtool.DetachType
import com.evnenor.tools.zoomtool.viewmodels.IZoomViewModel
import com.evnenor.utility.DeviceUtility
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class CameraDetachedWithAutomaticZoomOperationWrapper(
    private val project: IProject,
    private val zoomViewModel: IZoomViewModel

) : CameraDetachedZoomOperationWrapper(project.getCurrentSlide()){
    /**
     * Bound to the main looper, so the repeating task runs on the UI thread alongside touch
     * handling.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Non-null only while a repeating task is scheduled; it prevents scheduling a second task and
     * lets the current one be removed.
     */
    private var automaticGestureTask : Runnable? = null

    override fun onTouchMove(ev: MotionEvent) {
        val data = EventsPositionData()
        data.position = MCPoint(0f, 0f)
        val lastPosition = MCPoint(0f, 0f)
        var dX = 0f
        var dY = 0f

        // A lookup failure, such as a missing second pointer, is swallowed and leaves the affected
        // coordinates at zero.
        try {
            data.position.mX = ev.getX(ev.findPointerIndex((items[0] as Number).toInt()))
            data.position.mY = ev.getY(ev.findPointerIndex((items[0] as Number).toInt()))

            lastPosition.mX = ev.getX(ev.findPointerIndex((items[1] as Number).toInt()))
            lastPosition.mY = ev.getY(ev.findPointerIndex((items[1] as Number).toInt()))
        } catch (e: Exception){}

        if (items.size == 1) {
            dX = data.position.mX - lastPointerPosition.x
            dY = data.position.mY - lastPointerPosition.y
        } else {
            super.onTouchMove(ev)
        }

        // A move of more than 1 pixel on both axes, or a second finger, counts as real movement
        // and stops the automatic scroll.
        if ((abs(dX) > 1 && abs(dY) > 1) || items.size == 2) {
            cancelAutomaticGesture()
            super.onTouchMove(ev)
            return
        }

        val matchedRect =
            zoomViewModel.cameraUpdateEvent.value?.let { model -> model.detachedToGuides?.rect }
        val windowSize = DeviceUtility.getScreenSize()
        val safeScreenOffset = 2 * GUIDE_SCREEN_OFFSET

        // Inset by GUIDE_SCREEN_OFFSET on every side: the size is the screen size minus twice the
        // offset.
        val safeZoomWindowRect = MCRect(
            GUIDE_SCREEN_OFFSET, GUIDE_SCREEN_OFFSET,
            windowSize.mWidth - safeScreenOffset,
            windowSize.mHeight - safeScreenOffset
        )

        if (matchedRect == null) {
            super.onTouchMove(ev)
            return
        }

        if (safeZoomWindowRect.contains(matchedRect)) {
            cancelAutomaticGesture()
            super.onTouchMove(ev)
            return
        }

        // Each run rereads the guide rectangle and measures its overshoot past the safe window,
        // clamped to GUIDE_SCREEN_OFFSET and halved, so it moves at most 20 pixels per axis. If
        // the rectangle's left edge is at 10, dLeft is -30, adjustPoint.mX becomes -15 and the
        // zoom matrix shifts by +15. Only one side per axis is used: left before right, top before
        // bottom. The task reposts itself even when no overshoot remains, until
        // cancelAutomaticGesture removes it.
        val automaticGestureAction = object : Runnable {
            override fun run() {
                val newMatchedRect =
                    zoomViewModel.cameraUpdateEvent.value?.let { model -> model.detachedToGuides?.rect }
                if (newMatchedRect != null) {
                    val dLeft = newMatchedRect.getRectMinX() - safeZoomWindowRect.getRectMinX()
                    val dRight = newMatchedRect.getRectMaxX() - safeZoomWindowRect.getRectMaxX()
                    val dTop = newMatchedRect.getRectMinY() - safeZoomWindowRect.getRectMinY()
                    val dBottom = newMatchedRect.getRectMaxY() - safeZoomWindowRect.getRectMaxY()

                    val adjustPoint = MCPoint(0f, 0f)

                    if (dLeft < 0f) {
                        adjustPoint.mX = max(-1f * GUIDE_SCREEN_OFFSET, dLeft)
                    } else if (dRight > 0f) {
                        adjustPoint.mX = min(GUIDE_SCREEN_OFFSET, dRight)
                    }

                    if (dTop < 0f) {
                        adjustPoint.mY = max( -1f * GUIDE_SCREEN_OFFSET, dTop)
                    } else if (dBottom > 0f) {
                        adjustPoint.mY = min(GUIDE_SCREEN_OFFSET, dBottom)
                    }

                    adjustPoint.mX *= 0.5f
                    val dX = adjustPoint.mX
                    adjustPoint.mY *= 0.5f
                    val dY = adjustPoint.mY

                    if(1 == stepIndex){
                        val currentMatrix = createTranslationMatrix(dX, dY, 1f)
                        applyZoomMatrix(currentMatrix)
                    }

                    val matrix = slide.getCanvas().getZoomMatrix()
                    matrix.postTranslate(-1f * adjustPoint.mX, -1f * adjustPoint.mY)
                    slide.getCanvas().setZoomMatrix(matrix)
                }

                handler.postDelayed(this, 40L)
            }
        }

        // Only the first qualifying move schedules the task; later moves leave the running task in
        // place.
        if(automaticGestureTask == null){
            this.automaticGestureTask = automaticGestureAction

            this.handler.postDelayed(this.automaticGestureTask!!, 40L)
        }
    }

    /**
     * Runs after the touch ends and leaves a rectangle that already fits the bounds untouched.
     * Otherwise each overshooting edge is pulled in. Right and bottom are checked after left and
     * top, so they win when the rectangle is larger than the bounds. On a 1080-wide screen the
     * bounds span x 40..1040, so a rectangle at x -20 with width 300 moves to x 40.
     */
    private fun keepCameraInBounds(){
        val windowScreenSize = DeviceUtility.getScreenSize()

        val bounds = MCRect(
            GUIDE_SCREEN_OFFSET, GUIDE_SCREEN_OFFSET,
            windowScreenSize.mWidth - 2f * GUIDE_SCREEN_OFFSET,
            windowScreenSize.mHeight - 2f * GUIDE_SCREEN_OFFSET
        )

        val matchedRect = zoomViewModel.cameraUpdateEvent.value?.let { model -> model.detachedToGuides?.rect}

        if (matchedRect != null) {
            var newRect = MCRect(matchedRect)

            if(bounds.contains(newRect)){
                return
            }

            val newRectColliding = matchedRect

            val newRectMaxX = newRectColliding.mPoint.mX + newRectColliding.mSize.mWidth
            val boundsMaxX = bounds.mPoint.mX + bounds.mSize.mWidth

            val newRectMaxY = newRectColliding.mPoint.mY + newRectColliding.mSize.mHeight
            val boundsMaxY = bounds.mPoint.mY + bounds.mSize.mHeight

            if (newRectColliding.mPoint.mX < bounds.mPoint.mX) {
                newRect.mPoint.mX = bounds.mPoint.mX
            }

            if (newRectColliding.mPoint.mY < bounds.mPoint.mY) {
                newRect.mPoint.mY = bounds.mPoint.mY
            }

            if (newRectMaxX > boundsMaxX) {
                newRect.mPoint.mX = boundsMaxX - newRect.mSize.mWidth
            }

            if (newRectMaxY > boundsMaxY) {
                newRect.mPoint.mY = boundsMaxY - newRect.mSize.mHeight
            }

            // A rectangle too large to fit is replaced by one centered on the screen. Its width is
            // DetachType.Default.partOfScreen of the window width, and its height follows the
            // project's screen aspect ratio.
            if (newRect.mSize.mWidth > bounds.mSize.mWidth || newRect.mSize.mHeight > bounds.mSize.mHeight) {
                val windowSize: MCSize = DeviceUtility.getScreenSize()
                val screenRatio: Float =
                    (project.getMetadata().mScreenSize.mWidth / project.getMetadata().mScreenSize.mHeight.toFloat())
                val sWidth = windowSize.mWidth * DetachType.Default.partOfScreen
                var sHeight: Float = sWidth / screenRatio
                val newSize = MCSize(sWidth, sHeight)
                val newPoint = MCPoint((windowSize.mWidth - newSize.mWidth) / 2f, (windowSize.mHeight - newSize.mHeight) / 2f)
                newRect = MCRect(newPoint, newSize)
            }

            zoomViewModel.zoomToRect(newRect)
        }
    }

    /**
     * Clearing the field after removal lets the next still-finger move schedule a fresh task.
     */
    private fun cancelAutomaticGesture(){
        if(automaticGestureTask != null){
            handler.removeCallbacks(automaticGestureTask!!)
        }
        automaticGestureTask = null
    }

    /**
     * Stops the scroll before snapping, so a pending run cannot move the camera after
     * keepCameraInBounds has placed it.
     */
    override fun onTouchUp(event: MotionEvent) {
        super.onTouchUp(event)
        cancelAutomaticGesture()
        keepCameraInBounds()
    }

    override fun onTouchCancel(event: MotionEvent) {
        super.onTouchCancel(event)
        cancelAutomaticGesture()
        keepCameraInBounds()
    }

    private class EventsPositionData {
        lateinit var position: MCPoint
    }

    companion object {
        /**
         * Inset in pixels from each screen edge, and also the cap on each run's shift before
         * halving.
         */
        private const val GUIDE_SCREEN_OFFSET = 40f
    }
}

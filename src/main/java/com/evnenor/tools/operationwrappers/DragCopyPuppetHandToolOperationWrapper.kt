/*
 * Hand tool operation for dragging copies of puppets. It keeps its own copies of the down events,
 * shows media controls while moving, and decides when to skip the transform. Each touch down or
 * pointer down appends an obtained copy, and reset recycles and drops all of them.
 */
package com.evnenor.tools.operationwrappers

import android.view.MotionEvent
import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.videopuppet.IMultimediaGraphicPuppet
import com.evnenor.tools.operationshelpers.IHandToolGestureListener
import com.evnenor.utility.PuppetsUtility

class DragCopyPuppetHandToolOperationWrapper(
    puppets: List<IGraphicPuppet<*>>,
    allowScroll: Boolean,
    rotateAroundCenterPoint: Boolean,
    slide: ISlide,
    handToolGestureListener: IHandToolGestureListener
) : HandToolOperationWrapper(puppets, allowScroll, rotateAroundCenterPoint, slide, handToolGestureListener) {

    /**
     * Holds copies from MotionEvent.obtain, one per down or pointer-down event, that this class
     * owns until reset recycles them.
     */
    private val mActionDownEvent = ArrayList<MotionEvent>()

    private val mPuppets: List<IGraphicPuppet<*>>
        get() = puppets as List<IGraphicPuppet<*>>

    override fun onTouchDown(motionEvent: MotionEvent?) {
        super.onTouchDown(motionEvent)
        mActionDownEvent.add(MotionEvent.obtain(motionEvent))
    }

    /**
     * Calls the superclass reset, then recycles the stored motion event copies
     * and clears the list holding them.
     */
    override fun reset() {
        super.reset()
        mActionDownEvent.forEach { it.recycle() }
        mActionDownEvent.clear()
    }

    override fun onTouchMove(event: MotionEvent?) {
        super.onTouchMove(event)
        mPuppets.filterIsInstance<IMultimediaGraphicPuppet<*>>().forEach {
            it.showControls()
        }
    }

    override fun onPointerDown(motionEvent: MotionEvent?) {
        super.onPointerDown(motionEvent)
        mActionDownEvent.add(MotionEvent.obtain(motionEvent))
    }

    /**
     * A camera video among the puppets always allows the transform; otherwise the transform is
     * skipped only when some animating puppet contains the gesture's start point.
     */
    override fun shouldSkipTransform(): Boolean {
        if (mPuppets.any { puppet -> PuppetsUtility.isCameraVideo(puppet) }) {
            return false
        }
        return mPuppets.any { puppet -> puppet.isAnimating && puppet.containsPoint(
            startPoint.x, startPoint.y) }
    }
}

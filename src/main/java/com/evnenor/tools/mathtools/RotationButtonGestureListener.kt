/*
 * Turns a single tap into a callback on the measure view whose rotatable region was hit, and
 * leaves every other gesture unconsumed. Controllers are walked in list order. Views that
 * implement ICompassDeviceView are skipped, and each other view's rotatableRegions are tested
 * against the tap point. The first hit fires regionAction and ends the search.
 */
package com.evnenor.tools.mathtools

import android.view.GestureDetector
import android.view.MotionEvent
import com.talsarex.common.interfaces.IMeasureDeviceController
import com.talsarex.compass.interfaces.ICompassDeviceView
import com.talsarex.common.interfaces.IMeasureDeviceView
import java.util.concurrent.CopyOnWriteArrayList
import com.talsarex.common.view.MeasureDeviceView

class RotationButtonGestureListener(private val controllers : CopyOnWriteArrayList<IMeasureDeviceController>, private val regionAction: (IMeasureDeviceView) -> Unit): GestureDetector.OnGestureListener {

    override fun onDown(e: MotionEvent): Boolean {
        return false
    }

    override fun onShowPress(e: MotionEvent) {
        
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        // Iterating a CopyOnWriteArrayList reads a snapshot, so controllers added or removed
        // during regionAction do not disturb this loop.
        for (controller in controllers){
            if(controller.measureView !is ICompassDeviceView){
                // Every non-compass view must be a MeasureDeviceView, or this cast throws
                // ClassCastException.
                for(region in (controller.measureView as MeasureDeviceView).rotatableRegions){
                   if( region.contains(e.x, e.y)){
                       regionAction.invoke(controller.measureView)
                       // Returning early means overlapping regions resolve to the earliest
                       // controller in the list.
                       return true
                   }
                }
            }
        }
        
        return false
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        return false
    }

    override fun onLongPress(e: MotionEvent) {

    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return false    
    }

}

/*
 * Keeps every registered adjustable region and the current map from pointer id to the region that
 * pointer is bound to. dispatchRegionTouch runs on down and pointer-down: it hit-tests the new
 * pointer against all regions and passes the matches to a callback, and it does not fill
 * regionsByPointId itself. adjustEvent then builds a copy of each later event with the bound
 * pointers moved by their region's adjustPoint. The query methods read the same map to ask whether
 * a view, or any straight-line region, is being used.
 */
package com.talsarex.common.adjuster

import android.graphics.PointF
import android.view.MotionEvent
import com.evnenor.utility.MotionEventUtility
import com.talsarex.common.interfaces.IMathToolsAdjustManager
import com.talsarex.common.interfaces.IMeasureDeviceView
import com.talsarex.common.view.MeasureDeviceView
import com.talsarex.protractor.interfaces.IProtractorDeviceView
import java.util.Collections

class MathToolsAdjustManager : IMathToolsAdjustManager {

    /**
     * addRegions appends without removing duplicates, so a region added twice shows up twice among
     * the candidates.
     */
    @JvmField
    val regions = mutableListOf<IAdjustableTouchRegion>()

    /**
     * Insertion-ordered map, emptied on every ACTION_DOWN.
     */
    @JvmField
    val regionsByPointId = linkedMapOf<Int, IAdjustableTouchRegion>()

    fun addRegions(regionsToAdd: List<IAdjustableTouchRegion>) {
        regions.addAll(regionsToAdd)
    }

    fun adjustEvent(event: MotionEvent): MotionEvent? {
        val pointIdsAdjusted = linkedMapOf<Int, PointF>()
        // Map entries whose pointer is missing from this event are skipped, so entries for lifted
        // pointers do no harm.
        regionsByPointId.forEach { (pointId, region) ->
            if (event.findPointerIndex(pointId) > -1) {
                val eventX = MotionEventUtility.getPointerX(event, pointId)
                val eventY = MotionEventUtility.getPointerY(event, pointId)
                val adjustedPoint = region.adjustPoint(eventX, eventY)
                pointIdsAdjusted[pointId] = adjustedPoint
            }
        }

        val pointerProperties = mutableListOf<MotionEvent.PointerProperties>()
        val pointerCoords = mutableListOf<MotionEvent.PointerCoords>()
        // Every pointer is copied; only x and y are replaced for bound pointers, and all other
        // axis values come from the original.
        for (index in 0 until event.pointerCount) {
            val pointId = event.getPointerId(index)
            val pointCoords = MotionEvent.PointerCoords()
            event.getPointerCoords(index, pointCoords)
            val pointProperties = MotionEvent.PointerProperties()
            event.getPointerProperties(index, pointProperties)

            val pointAdjusted = pointIdsAdjusted[pointId]
            if (pointAdjusted != null) {
                pointCoords.x = pointAdjusted.x
                pointCoords.y = pointAdjusted.y
            }

            pointerProperties.add(pointProperties)
            pointerCoords.add(pointCoords)
        }

        return if (pointerProperties.isEmpty()) {
            null
        } else {
            // Returns a new event with the original timing, action, flags and device data; the
            // input event is left unchanged.
            MotionEvent.obtain(
                event.downTime,
                event.eventTime,
                event.action,
                pointerProperties.size,
                pointerProperties.toTypedArray(), pointerCoords.toTypedArray(), event.metaState,
                event.buttonState, event.xPrecision, event.yPrecision, event.deviceId, event.edgeFlags,
                event.source,
                event.flags
            )
        }
    }

    /**
     * True when any region of this view, plus its circle regions for a protractor view, is bound
     * to a pointer right now.
     */
    fun hasActiveRegionsFor(view: IMeasureDeviceView?): Boolean {
        // toMutableList copies the list, so adding the protractor regions does not change the
        // view's own list.
        val regions = (view as? MeasureDeviceView)?.adjustableRegions?.toMutableList()

        if (view is IProtractorDeviceView) {
            regions?.addAll(view.circleProtractorAdjustableRegions)
        }

        if (view != null) {
            return !Collections.disjoint(regionsByPointId.values, regions)
        }

        return false
    }

    /**
     * True when at least one bound region is a straight-line region.
     */
    fun hasStraightLineRegions(): Boolean {
        val straightLineRegions = linkedMapOf<Int, IAdjustableTouchRegion>()
        regionsByPointId.forEach { (pointId, region) ->
            if (region is StraightLineAdjustableRegionBase) {
                straightLineRegions[pointId] = region
            }
        }

        return straightLineRegions.isNotEmpty()
    }

    fun dispatchRegionTouch(
        event: MotionEvent,
        body: (pointId: Int, regions: MutableList<IAdjustableTouchRegion>) -> Boolean
    ): Boolean {
        // Only down and pointer-down reach the hit test; every other action returns true without
        // calling body.
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // A fresh gesture drops all bindings, while pointer-down keeps the bindings of
                // pointers already down.
                regionsByPointId.clear()
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
            }
            else -> {
                return true
            }
        }

        val pointId = MotionEventUtility.getActionPointerId(event)
        val pointX = MotionEventUtility.getPointerX(event, pointId)
        val pointY = MotionEventUtility.getPointerY(event, pointId)

        val adjustableRegions = mutableListOf<IAdjustableTouchRegion>()
        // Candidates are listed in registration order, and body is called even when none contain
        // the point.
        regions.forEach {
            if (it.contains(pointX, pointY)) {
                adjustableRegions.add(it)
            }
        }

        return body(pointId, adjustableRegions)
    }
}

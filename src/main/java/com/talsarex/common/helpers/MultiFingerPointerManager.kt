package com.talsarex.common.helpers

import com.talsarex.common.interfaces.IMeasureDeviceView

/**
 * Which pointer ids each measuring device view holds, so that several devices can share one
 * multitouch gesture without taking each other's fingers.
 */
class MultiFingerPointerManager {

    /** Pointer ids held by each view. */
    val pointersByView: MutableMap<IMeasureDeviceView, MutableList<Int>> = mutableMapOf()

    fun clearPointers() {
        pointersByView.clear()
    }

    /**
     * The live list of the view's pointer ids, so that removing an id from it releases the
     * pointer; an unknown view gets a new empty list.
     */
    fun getPointers(view: IMeasureDeviceView): MutableList<Int> =
        pointersByView.getOrPut(view) { mutableListOf() }

    fun setPointers(view: IMeasureDeviceView, pointerIds: MutableList<Int>) {
        pointersByView[view] = pointerIds
    }

    /**
     * True when no other view holds the pointer id, so this view may take it.
     */
    fun checkPointerExclusion(view: IMeasureDeviceView, pointerId: Int): Boolean =
        pointersByView.none { (otherView, pointerIds) -> otherView !== view && pointerIds.contains(pointerId) }
}

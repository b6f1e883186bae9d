/*
 * Tracks which pointer ids each app view has claimed, so that one view can check whether another
 * already owns a pointer. Lists are copied on the way in and out, so callers never change the
 * stored lists, and reset drops every claim.
 */
package com.weltaren.animationscreen.prometheanengagementapps.helper

import com.weltaren.animationscreen.prometheanengagementapps.interfaces.IEngagementAppView

class EngagementAppPointerManager {
    /**
     * Pointer ids picked up by each Engagement App view.
     */
    private var pointerIdsByView = mutableMapOf<IEngagementAppView, MutableList<Int>>()

    fun addPointer(appView: IEngagementAppView, pointerId: Int) {
        val pointerIds = getPointers(appView).toMutableList()
        // Adding the same id twice keeps a single entry.
        if (!pointerIds.contains(pointerId)) pointerIds.add(pointerId)
        pointerIdsByView[appView] = pointerIds
    }

    fun reset() {
        pointerIdsByView.clear()
    }

    fun getPointers(appView: IEngagementAppView): MutableList<Int> =
        pointerIdsByView[appView]?.toMutableList() ?: mutableListOf()

    fun isPointerUsedByOtherView(appView: IEngagementAppView, pointerId: Int): Boolean {
        return pointerIdsByView.any { item ->
            item.key != appView && item.value.contains(pointerId)
        }
    }
}

/*
 * Tracks which pointer ids each app view owns; getPointers returns the stored list, or a fresh
 * empty list that is not stored.
 */
package com.evnenor.tools.engagementapps.helper

import com.evnenor.tools.engagementapps.interfaces.IEngagementAppView

class EngagementAppPointerManager {


    val pointersByView = LinkedHashMap<IEngagementAppView, MutableList<Int>>()

    fun getPointers(appView: IEngagementAppView): MutableList<Int>  {
        return pointersByView.get(appView) ?: arrayListOf()
    }
}

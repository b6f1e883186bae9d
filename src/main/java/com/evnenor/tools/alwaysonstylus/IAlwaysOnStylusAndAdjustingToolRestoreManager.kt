/*
 * Contract for tracking pointers that are down and for saving, scheduling or cancelling the
 * restore of a tool after a temporary switch.
 */
package com.evnenor.tools.alwaysonstylus

interface IAlwaysOnStylusAndAdjustingToolRestoreManager {
    fun addPointerId(pointerId: Int)
    fun removePointerId(pointerId: Int)
    fun containsPointerId(pointerId: Int): Boolean
    fun clearPointerIds()
    fun hasPointerIds(): Boolean
    fun scheduleRestore(delayed: Boolean)
    fun resetPendingRestore()
    val isRestorePending: Boolean
    fun saveCurrentTool()
}

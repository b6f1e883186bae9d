/*
 * Callbacks a timeline sends to its host: selection mode, export, add, settings, reset, hidden and
 * compact toggles, save, a menu anchored on a view, undo and redo.
 */
package com.weltaren.animationscreen.timeline.interfaces

import android.view.View

interface OnTimelineChangedListener {

    fun onSelectionModeChanged(isInSelectionMode: Boolean)
    fun onExportRequested(asGif: Boolean)
    fun onAddClicked()
    fun onSettingsClicked()
    fun onTimelineReset()
    fun onTimelineHiddenChanged(hideTimeline: Boolean)
    fun onCompactModeChanged(compact: Boolean)
    fun onSaveRequested(showDialog: Boolean)

    fun onMenuRequested(anchor: View)
    fun onUndo()
    fun onRedo()
}

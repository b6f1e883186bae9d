/*
 * Saves the active tool, its params and the slide's equation puppet before a temporary switch, and
 * puts them back once no tracked pointer is down. Callers add and remove pointer ids as pointers
 * go down and up. scheduleRestore does nothing until a tool was saved and the id list is empty. It
 * then either runs the restore at once or posts it to the main looper to run after 250 ms.
 */
package com.evnenor.tools.alwaysonstylus

import android.os.Handler
import android.os.Looper
import com.evnenor.core.interfaces.IProject
import com.evnenor.core.puppets.interfaces.IEquationPuppet
import com.evnenor.tools.IToolParams
import com.evnenor.tools.ToolType
import com.evnenor.tools.ToolsManager

class AlwaysOnStylusAndAdjustingToolRestoreManager(private val toolsManager: ToolsManager, private val project: IProject) : IAlwaysOnStylusAndAdjustingToolRestoreManager {
    private var previousToolType: ToolType? = null
    private var previousToolParams: IToolParams? = null
    private var pendingRestoreTask: Runnable? = null
    private var previousEquationPuppet: IEquationPuppet? = null

    private val pointerIds = mutableListOf<Int>()
    private val handler = Handler(Looper.getMainLooper())

    override fun addPointerId(pointerId: Int) {
        pointerIds.add(pointerId)
        // A new pointer cancels a queued restore but keeps the saved tool, so a later
        // scheduleRestore can still bring it back.
        pendingRestoreTask?.let { handler.removeCallbacks(it) }
        pendingRestoreTask = null
    }

    override fun removePointerId(pointerId: Int) {
        pointerIds.remove(pointerId)
    }

    override fun containsPointerId(pointerId: Int): Boolean = pointerId in pointerIds

    override fun clearPointerIds() {
        pointerIds.clear()
    }

    override fun hasPointerIds(): Boolean = pointerIds.isNotEmpty()

    override fun scheduleRestore(delayed: Boolean) {
        // With ids [3] still tracked the call returns, so the restore waits for the call made
        // after the last removal.
        if (pointerIds.isNotEmpty() || previousToolType == null) return
        pendingRestoreTask?.let { handler.removeCallbacks(it) }
        pendingRestoreTask = Runnable {
            project.currentSlide.equationPuppet = previousEquationPuppet
            toolsManager.activateTool(previousToolType!!, previousToolParams)
            previousToolType = null
            previousToolParams = null
            pendingRestoreTask = null
        }
        if (delayed) {
            handler.postDelayed(pendingRestoreTask!!, 250)
        } else {
            pendingRestoreTask!!.run()
        }
    }

    override fun resetPendingRestore() {
        pendingRestoreTask?.let { handler.removeCallbacks(it) }
        pendingRestoreTask = null
        previousToolType = null
        previousToolParams = null
    }

    override val isRestorePending: Boolean get() = pendingRestoreTask != null

    override fun saveCurrentTool() {
        // The first save wins: a second call before restore or reset keeps the tool from before
        // the first switch, not the temporary one.
        if (previousToolType != null || previousToolParams != null) return
        previousToolType = toolsManager.currentTool
        previousToolParams = toolsManager.getToolParams()
        previousEquationPuppet = project.currentSlide.equationPuppet
    }

    companion object
}

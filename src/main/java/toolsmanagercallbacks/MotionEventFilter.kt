package toolsmanagercallbacks

import android.view.MotionEvent
import com.evnenor.tools.ToolType
import com.evnenor.tools.ToolsManager
import com.evnenor.utility.isEraser
import com.evnenor.utility.isStylus

/**
 * Callbacks of the tools manager, picked by index.
 *
 * Index 0 and 1 are called with the puppet a tool has just made: the shape tool's new shape
 * (index 0) or the text tool's new text object (index 1). The tools manager refreshes the
 * selection, so that it shows the new puppet.
 *
 * Index 2 and 3 are the always-on-stylus filters, used through [matches]: index 2 (stylus is near)
 * matches a finger put down while a stylus pointer is on the canvas, that is the palm of the
 * drawing hand; index 3 (stylus is away) matches a stylus or eraser put down while the tool it
 * would switch to is disabled, so the stylus takes no tool.
 */
class MotionEventFilter(private val toolsManager: ToolsManager, private val index: Int) : (Any?) -> Unit {

    override fun invoke(puppet: Any?) {
        when (index) {
            0, 1 -> toolsManager.refreshSelection()
            else -> throw IllegalStateException("no puppet callback of index $index")
        }
    }

    fun matches(event: MotionEvent): Boolean {
        val pointerIndex = event.actionIndex
        return when (index) {
            2 -> !event.isStylus(pointerIndex) && !event.isEraser(pointerIndex) &&
                    toolsManager.restoreManager?.hasPointerIds() == true
            3 -> when {
                event.isEraser(pointerIndex) -> toolsManager.disabledTools.contains(ToolType.ErasingToolGlobal)
                event.isStylus(pointerIndex) -> toolsManager.disabledTools.contains(ToolType.DrawingTool)
                else -> false
            }
            else -> throw IllegalStateException("no motion event filter of index $index")
        }
    }
}

package toolsmanagercallbacks

import com.evnenor.tools.ToolsManager

/**
 * Called with the puppet a tool has just made: the shape tool's new shape (index 0) or the text
 * tool's new text object (index 1). The tools manager refreshes the selection, so that it shows
 * the new puppet.
 */
class MotionEventFilter(private val toolsManager: ToolsManager, private val index: Int) : (Any?) -> Unit {

    override fun invoke(puppet: Any?) {
        when (index) {
            0, 1 -> toolsManager.refreshSelection()
            else -> throw IllegalStateException("no puppet callback of index $index")
        }
    }
}

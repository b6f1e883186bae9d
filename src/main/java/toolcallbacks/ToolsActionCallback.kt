package toolcallbacks

import com.evnenor.tools.ActiveColorData
import com.evnenor.tools.ToolType
import java.util.function.Predicate

/**
 * Filter over the colours stored per tool; kind 5 accepts the colour of any drawing tool, which a
 * tool without a colour of its own falls back to.
 */
class ToolsActionCallback(private val kind: Int) : Predicate<ActiveColorData> {

    override fun test(data: ActiveColorData): Boolean = when (kind) {
        5 -> ToolType.DrawingTools.contains(data.toolType)
        else -> throw IllegalStateException("no colour filter of kind $kind")
    }
}

package callbacks

import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.interfaces.IDrawingPuppetBase
import com.evnenor.operations.Operation
import com.evnenor.tools.globalerasertool.observers.EraserOperationsObserver

/**
 * Told, once erasers have been processed, which targets each erase operation affected. Index 4:
 * the erase operations observer keeps the drawings of each operation, which its undo queries;
 * index 6: the wrapped regeneration action runs.
 */
class ObjectViewCallback(private val target: Any, private val index: Int) :
    (Map<Operation<*>, List<IGraphicPuppet<*>>>) -> Unit {

    override fun invoke(affectedTargets: Map<Operation<*>, List<IGraphicPuppet<*>>>) {
        when (index) {
            4 -> {
                val puppetsByOperation = (target as EraserOperationsObserver).puppetsByOperation
                for ((operation, puppets) in affectedTargets) {
                    val drawings = puppets.filterIsInstance<IDrawingPuppetBase<*>>()
                    puppetsByOperation[operation] = (puppetsByOperation[operation].orEmpty() + drawings).distinct()
                }
            }
            6 -> (target as Runnable).run()
            else -> throw IllegalStateException("no callback of index $index")
        }
    }
}

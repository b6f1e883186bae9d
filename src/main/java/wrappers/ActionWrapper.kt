package wrappers

import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.tools.globalerasertool.snapshotsprocessor.ErasersSnapshotsRegenerator

/**
 * An action of the eraser snapshot processing, as a Runnable or a Kotlin function. The index picks
 * the body: 1 runs the drawing update of an eraser once the drawings it waits on are ready; 2 has
 * the regenerator's processing service rework the eraser snapshots over the pair's puppet; 3 runs
 * a pending save callback and then the completion chained to it.
 */
class ActionWrapper(private val index: Int, private val first: Any?, private val second: Any?) : Runnable, () -> Unit {

    override fun run() = invoke()

    override fun invoke() {
        when (index) {
            1 -> (second as Runnable).run()
            2 -> (first as ErasersSnapshotsRegenerator).processingService
                .processPuppet((second as Pair<*, *>).first as IGraphicPuppet<*>, HashSet())
            3 -> {
                @Suppress("UNCHECKED_CAST")
                (first as () -> Unit).invoke()
                (second as Runnable).run()
            }
            else -> throw IllegalStateException("no action of index $index")
        }
    }
}

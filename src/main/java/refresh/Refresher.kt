package refresh

import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.interfaces.IEraserPuppet

/**
 * Told by the target updater that an eraser has changed a target puppet's snapshot, so the puppet
 * can be shown again with its new state.
 */
fun interface Refresher {
    fun refresh(targetPuppet: IGraphicPuppet<*>, eraser: IEraserPuppet)
}

package com.evnenor.collab

import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.puppets.interfaces.IDrawingPuppetBase
import java.util.UUID

/**
 * Posted shortly after the host reports that it finished drawing a new drawing puppet: the
 * puppet on the given slide is put in the state a locally finished drawing gets, locked with its
 * selection cleared. Anything other than a drawing puppet is left as it is.
 */
class DelayedPuppetTask(
    @Suppress("UNUSED_PARAMETER") controller: CollaborationController<*>?,
    private val slide: ISlide,
    private val uuid: UUID
) : Runnable {
    override fun run() {
        val puppet = slide.getPuppet(uuid)
        if (puppet is IDrawingPuppetBase<*>) {
            puppet.setLocked(true)
            puppet.clearSelection()
        }
    }
}

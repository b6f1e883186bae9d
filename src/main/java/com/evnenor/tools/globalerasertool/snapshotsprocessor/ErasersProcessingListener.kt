package com.evnenor.tools.globalerasertool.snapshotsprocessor

import com.evnenor.core.puppets.IGraphicPuppet

/**
 * Told each time an eraser update has refreshed a target puppet.
 */
interface ErasersProcessingListener {
    fun onTargetUpdated(target: IGraphicPuppet<*>)
}

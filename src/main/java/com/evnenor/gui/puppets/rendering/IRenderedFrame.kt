package com.evnenor.gui.puppets.rendering

/**
 * A rendered result whose memory must be freed by destroy.
 */
interface IRenderedFrame {
    val memorySize: Int

    /**
     * Must be called when Frame is no longer in use.
     * Allows for any needed cleanup - such as bitmap recycling
     */
    fun destroy()
}

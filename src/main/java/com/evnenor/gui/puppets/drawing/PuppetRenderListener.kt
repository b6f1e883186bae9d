package com.evnenor.gui.puppets.drawing

/**
 * Hears when a drawing puppet's render mode has changed.
 */
fun interface PuppetRenderListener {
    fun onRenderStateChanged()
}

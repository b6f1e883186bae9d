package com.evnenor.gui.puppets.rendering.renderer

/**
 * Told by [OwnedRenderResult] when its last owner leaves.
 */
fun interface OwnersEmptyListener {
    fun onOwnersEmpty()
}
